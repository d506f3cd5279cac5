/*
 * Binds HistoryActivity's seven FrameLayout fields to views under the given source view, and on
 * unbind sets them back to null so the activity no longer holds those views. The binding happens
 * in the constructor, which ButterKnife.bind(this) in onCreate reaches after setContentView.
 * unbind throws if it is called a second time.
 */
package apps.arcapps.cleaner.feature.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryActivity_ViewBinding implements Unbinder {

  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a FrameLayout, so the layout set
    // before binding must contain all seven ids.
    target.chromeItem = Utils.findRequiredViewAsType(source, R.id.history_clean_chrome_item, "field 'chromeItem'", FrameLayout.class);
    target.clipboardItem = Utils.findRequiredViewAsType(source, R.id.history_clean_clipboard_item, "field 'clipboardItem'", FrameLayout.class);
    target.downloadedFilesItem = Utils.findRequiredViewAsType(source, R.id.history_clean_downloaded_files_item, "field 'downloadedFilesItem'", FrameLayout.class);
    target.playServicesItem = Utils.findRequiredViewAsType(source, R.id.history_clean_play_services_item, "field 'playServicesItem'", FrameLayout.class);
    target.playStoreItem = Utils.findRequiredViewAsType(source, R.id.history_clean_play_store_item, "field 'playStoreItem'", FrameLayout.class);
    target.bannerAdContainer = Utils.findRequiredViewAsType(source, R.id.admob_history_banner_container, "field 'bannerAdContainer'", FrameLayout.class);
    target.youtubeItem = Utils.findRequiredViewAsType(source, R.id.history_clean_youtube_item, "field 'youtubeItem'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails the null check above.
    this.target = null;

    target.chromeItem = null;
    target.clipboardItem = null;
    target.downloadedFilesItem = null;
    target.playServicesItem = null;
    target.playStoreItem = null;
    target.bannerAdContainer = null;
    target.youtubeItem = null;
  }
}
