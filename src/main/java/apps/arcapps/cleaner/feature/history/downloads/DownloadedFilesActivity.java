/*
 * Screen that lists downloaded files in tabs and lets the user clean them. onCreate fetches the
 * shared DownloadsManager, scans at once if WRITE_EXTERNAL_STORAGE is granted or requests it
 * otherwise, registers itself for scan callbacks, and sets up the toolbar, a ViewPager with
 * DownloadsPagerAdapter and the sliding tabs. The scanner reports back through updateAllItems,
 * updateSelectedItemsSize and isDownloadsEmpty, which switch the empty view and the action button
 * label. onDestroy unregisters, resets the scanner and clears its shared instance; a denied
 * permission or a dialog's onAction finishes the screen.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;
import apps.arcapps.cleaner.feature.popup.PermissionDialogs;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.ui.view.SlidingTabLayout;
import apps.arcapps.cleaner.utils.AnimatorUtils;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class DownloadedFilesActivity extends BaseActivity implements DownloadsManager.DownloadsListener,
    PermissionDialogs.DismissCallback {

  View.OnAttachStateChangeListener attachListener = new ActivityAttachListener(this);
  View.OnClickListener clickListener = new CleanClickListener(this);
  /**
   * Handler the attach listener can post animation work to, as in the clipboard screen.
   */
  Handler handler = new Handler();
  /**
   * The action button's entrance animation, built when the button is in a window.
   */
  Animator animator;

  @BindView(R.id.toolbar) Toolbar toolbar; @BindView(R.id.fragment_action_button) Button actionButton; @BindView(R.id.downloads_view_pager) ViewPager viewPager;
  @BindView(R.id.downloads_sliding_tab) SlidingTabLayout slidingTabLayout; @BindView(R.id.empty_files) LinearLayout emptyFiles;

  DownloadsManager fileScanner;
  FileInstallCleanDialog.FileActionListener cleanDialogCallback = new NoOpActionListener(this);
  FileInstallCleanDialog.FileActionListener cleanDialogListener = new CleanActionListener(this);

  // Reveal animation on Lollipop and later when attached, fade-in otherwise.
  static Animator createActionButtonAnimator(DownloadedFilesActivity activity) {
    Animator animator;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Added on every Lollipop-or-later call, even when the fade path is then taken.
      activity.actionButton.addOnLayoutChangeListener(new ActionButtonLayoutListener(activity));
      if (activity.actionButton.isAttachedToWindow()) {
        // The reveal center is the bottom middle: a 300x96 button reveals from (150, 96).
        animator = AnimatorUtils.circularReveal(activity.actionButton, activity.actionButton.getWidth() / 2,
            activity.actionButton.getHeight());
        animator.setDuration(500);
        animator.setStartDelay(300);
        // The reveal and the fade each get their own listener.
        animator.addListener(new ActionButtonAnimListener(activity));
        return animator;
      }
    }
    animator = ObjectAnimator.ofPropertyValuesHolder(activity.actionButton,
        PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
    animator.setDuration(500);
    animator.setStartDelay(300);
    animator.addListener(new ActionButtonStartListener(activity));
    return animator;
  }

  @Override protected void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    setContentView(R.layout.activity_downloaded_files);

    ButterKnife.bind(this);

    // Fetched first, because both the immediate scan and the scan after the permission result go
    // through it.
    fileScanner = DownloadsManager.getInstance();
    // Scan data
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      // When a rationale should be shown, no request is made, so no scan starts from onCreate.
      if(!ActivityCompat.shouldShowRequestPermissionRationale(this,
          Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // 123 is the request code matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            123);
      }

    } else {
      fileScanner.scan(getPackageManager());
    }

    // Check intent for state of downloads folder.
    if(getIntent().getBooleanExtra(
        "apps.arcapaps.cleaner.feature.history.downloads.IsDownloadFolderEmpty",
        false)) {
      emptyFiles.setVisibility(View.VISIBLE);
    }

    // Action button setup
    actionButton.addOnAttachStateChangeListener(attachListener);
    // Callbacks registry
    fileScanner.addListener(this);

    setSupportActionBar(toolbar);
    toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.history_base_color));
    TextView toolbarTitle = ButterKnife.findById(this, R.id.toolbar_title);
    TextView toolbarDescription = ButterKnife.findById(this, R.id.toolbar_title_sub);
    toolbarTitle.setText(getString(R.string.toolbar_downloaded_files_title1));
    toolbarDescription.setText(getString(R.string.toolbar_downloaded_files_title2));
    com.b.a.b.a(toolbarTitle, FontManager.getInstance(this).getProximaNovaFonts());
    com.b.a.b.a(toolbarDescription, FontManager.getInstance(this).getProximaNovaFonts());
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);


    // ViewPager setup
    DownloadsPagerAdapter pagerAdapter = new DownloadsPagerAdapter(this, getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // With a limit of 2, up to two pages on each side of the current one stay created, so
    // switching tabs does not rebuild them.
    viewPager.setOffscreenPageLimit(2);
    slidingTabLayout.setCustomTabView(R.layout.history_clean_tab_indicator, android.R.id.text1);
    for(int i = 0; i < pagerAdapter.getCount(); i++) {
      // getPageTitle must not return null for any index, or toString throws here.
      slidingTabLayout.setContentDescription(i, pagerAdapter.getPageTitle(i).toString());
    }
    slidingTabLayout.setDistributeEvenly(true);
    slidingTabLayout.setSelectedIndicatorColors(ColorUtils.getColor(this, android.R.color.white));
    slidingTabLayout.setBackgroundColor(ColorUtils.getColor(this, R.color.history_base_color));
    slidingTabLayout.setViewPager(viewPager);
    // Before Lollipop the tab strip's scroll flags are cleared, so it stays fixed instead of
    // scrolling with the app bar.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) slidingTabLayout
          .getLayoutParams();
      layoutParams.setScrollFlags(0);
    }

    actionButton.setOnClickListener(clickListener);

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Undoes onCreate's registration, then resets the shared scanner and clears its instance.
    fileScanner.removeListener(this);
    fileScanner.reset();
    DownloadsManager.clearInstance();
  }

  @Override public void onRequestPermissionsResult(int requestCode,
                                                   @NonNull String permissions[], @NonNull int[] grantResults) {
    switch (requestCode) {
      // Only code 123, sent from onCreate, is handled. An empty grantResults from a cancelled
      // request counts as a denial and finishes the screen.
      case 123: {
        // If result is not cancelled and result size > 0
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // start scanning.
          fileScanner.scan(getPackageManager());
        } else {
          // exit the activity if the user disagrees with permissions.
          finish();
        }
      }
    }
  }

  // Listener callbacks

  @Override public void updateAllItems(ArrayList<ArrayList<FileBaseModel>> all_selectedFiles,
                                       FileBaseModel.Type type) {
    // Starts true, so a null list or lists that are all empty show the empty view; the type
    // argument is not consulted.
    Boolean isEmpty = true;
    if(all_selectedFiles != null) {
      for (ArrayList<FileBaseModel> list : all_selectedFiles) {
        // One non-empty list is enough: [[], [a]] hides the empty view while [[], []] shows it.
        if (list.size() > 0) {
          isEmpty = false;
          break;
        }
      }
    }

    if ((isEmpty)) {
      emptyFiles.setVisibility(View.VISIBLE);
    } else {
      emptyFiles.setVisibility(View.GONE);
    }
  }

  @Override public void updateSelectedItemsSize(String size) {
    // An exact string match: "0.0 B" means nothing is selected, so the label is given an empty
    // size instead of a zero.
    if("0.0 B".equals(size)) {
      actionButton.setText(getResources().getString(R.string.history_clean_dlfiles_button, ""));
    } else {
      actionButton.setText(getResources().getString(R.string.history_clean_dlfiles_button, size));
    }
  }

  @Override public void isDownloadsEmpty(boolean state) {
    // Only true changes the views; false leaves both the empty view and the label as they are.
    if(state) {
      emptyFiles.setVisibility(View.VISIBLE);
      actionButton.setText(getResources().getString(R.string.history_clean_dlfiles_button, ""));
    }
  }

  /**
   * PermissionDialogs.DismissCallback: a dismissed permission dialog closes this screen.
   */
  @Override public final void onAction() {
    finish();
  }

}
