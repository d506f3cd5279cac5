/*
 * ButterKnife binding for DownloadedFilesActivity. The constructor finds the five @BindView views
 * by id under the source view, casting each to its field type, and unbind nulls them again.
 * ButterKnife.bind in onCreate creates this binding, so the fields can be used only after that
 * call.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.view.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadedFilesActivity_ViewBinding implements Unbinder {
  private DownloadedFilesActivity target;

  @UiThread public DownloadedFilesActivity_ViewBinding(DownloadedFilesActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different type throws instead of
    // leaving the field null.
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.fragment_action_button, "field 'actionButton'", Button.class);
    target.emptyFiles = Utils.findRequiredViewAsType(source, R.id.empty_files, "field 'emptyFiles'", LinearLayout.class);
    // The view at this id must be the app's SlidingTabLayout; any other view class fails the typed
    // lookup.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.downloads_sliding_tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.downloads_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override @CallSuper public void unbind() {
    DownloadedFilesActivity target = this.target;
    // A binding can be unbound only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before nulling the fields, so the binding no longer keeps the
    // screen reachable.
    this.target = null;

    target.actionButton = null;
    target.emptyFiles = null;
    target.slidingTabLayout = null;
    target.toolbar = null;
    target.viewPager = null;
  }
}
