/*
 * Shows the running apps as a four-column grid of selectable icons, keeps the selected count and
 * total size in the header, and starts the boost from a reveal button. In onStart the activity
 * becomes the adapter's selection listener and asks RunningAppsManager to load apps through a
 * PowerBoostLoadCallback. The static showRunningApps and revealBoostButton take the activity as a
 * parameter, so that callback can update it. onStop cancels the load and detaches the listener. A
 * click checks the accessibility service and then, on API 23+, write-settings access, showing a
 * dialog for whichever is missing; otherwise it grows a bubble over the screen, with
 * ActivityAnimatorListener on the animation.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.feature.popup.AccessDialogs;
import apps.arcapps.cleaner.feature.suggestions.LargeAdLoader;
import apps.arcapps.cleaner.feature.whitelist.ui.MemoryIgnoreActivity;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.ui.view.RevealButton;
import apps.arcapps.cleaner.utils.AccessibilityUtils;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FileSizeUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class PowerBoostActivity extends BaseActivity implements PowerBoostAppAdapter.SelectionListener {
   /**
    * Set when the boost animation starts, and read by onPrepareOptionsMenu to hide the menu.
    * Nothing in this class sets it back to false.
    */
   private boolean boostStarted = false;
   @BindView(R.id.power_boost_button) RevealButton actionRevealButton;
   @BindView(R.id.top_section_clean_size) TextView cleanupSizeTextView;
   @BindView(R.id.recyclerView) RecyclerView recyclerView;
   @BindView(R.id.reveal_end_transition_bubble) View revealEndTransitionBubble;
   @BindView(R.id.selected_app_count) TextView selectedAppCountTextView;

   PowerBoostAppAdapter appAdapter;

   /**
    * Recomputed from scratch by showRunningApps and moved up or down by one in the two selection
    * callbacks.
    */
   int selectedAppCount;

   /**
    * Bytes of the selected apps. Only updateCleanupSize writes it, and both the header text and
    * the button label are built from it.
    */
   long totalCleanupSize;
   /**
    * Lives as long as the activity: load runs in every onStart and cancel in every onStop, so each
    * return to the screen reloads the list.
    */
   final RunningAppsManager runningAppsManager =
       new RunningAppsManager();

   // hides the loading progress and reveals the boost button with the cleanup size
   static void revealBoostButton(PowerBoostActivity activity) {
      ButterKnife.findById(activity, R.id.circular_progressbar_base).setVisibility(View.GONE);
      String buttonText = activity.getString(R.string.power_boost) + " "
          + FileSizeUtils.formatFileSize(activity, activity.totalCleanupSize);
      // The reveal runs only once. The label is cleared first and the final text goes to
      // BoostButtonRevealListener; once revealed, updateCleanupSize keeps the label current.
      if (!activity.actionRevealButton.isRevealed()) {
         activity.actionRevealButton.setText("");
         activity.actionRevealButton.startRevealAnimation(new BoostButtonRevealListener(activity, buttonText));
      }
   }

   // shows the loaded apps and counts the preselected ones and their size
   static void showRunningApps(PowerBoostActivity activity, List<PowerBoostAppItem> items) {
      activity.appAdapter.setItems(items);
      // Reset before the loop so a reload does not add to the old totals. Example: items of 10, 20
      // and 30 MB with the first and third selected give a count of 2 and a size of 40 MB.
      activity.selectedAppCount = 0;
      long selectedSize = 0L;
      for (int index = 0; index < items.size(); index++) {
         if (items.get(index).isSelected()) {
            activity.selectedAppCount++;
            selectedSize = items.get(index).getSize() + selectedSize;
         }
      }
      activity.selectedAppCountTextView.setText(Integer.toString(activity.selectedAppCount));
      // Replaces totalCleanupSize with the new sum rather than adding to it.
      activity.updateCleanupSize(selectedSize);
   }

   public static void launch(Context context) {
      Intent intent = new Intent(context, PowerBoostActivity.class);
      // NEW_TASK lets callers start this screen from a context that is not an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_power_boost);
      // Must run before any @BindView field is used; onStart and the static helpers depend on
      // these fields.
      ButterKnife.bind(this);
      Toolbar toolbar =
          ButterKnife.findById(this, R.id.toolbar);
      setSupportActionBar(toolbar);

      toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.blue_default));
      final TextView toolbarTitle =
          ButterKnife.findById(this, R.id.toolbar_title);
      final TextView toolbarTitleSub =
          ButterKnife.findById(this, R.id.toolbar_title_sub);
      toolbarTitle.setText(getString(R.string.power_boost_toolbar_title1));
      toolbarTitleSub.setText(getString(R.string.power_boost_toolbar_title2));

      // remove shadows
      toolbarTitle.setShadowLayer(0, 0, 0, 0);
      toolbarTitleSub.setShadowLayer(0, 0, 0, 0);

      com.b.a.b.a(toolbarTitle, FontManager.getInstance(this).getProximaNovaFonts());
      com.b.a.b.a(toolbarTitleSub, FontManager.getInstance(this).getProximaNovaFonts());

      ActionBar actionBar = getSupportActionBar();
      // The title comes from the two custom toolbar text views, so the built-in action bar title
      // is turned off.
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

      TextView topTextView =
          ButterKnife.findById(this, R.id.power_boost_top_text);
      TextView topStatusTextView =
          ButterKnife.findById(this, R.id.power_boost_top_status_text);
      FontManager.applyTypeface(getAssets(), topTextView, topStatusTextView, cleanupSizeTextView);
      selectedAppCountTextView.setTypeface(
          Typeface.createFromAsset(getAssets(), "fonts/Roboto_Thin.ttf"), Typeface.NORMAL);
      // The adapter is created here, but its selection listener is attached only in onStart.
      appAdapter = new PowerBoostAppAdapter();
      recyclerView.setHasFixedSize(true);
      // Four icons per row.
      recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
      recyclerView.setAdapter(appAdapter);

      // init ad
      LargeAdLoader.getInstance().loadAd(AdConfig.AdType.POWER_BANNER);
   }

   @Override protected void onStart() {
      super.onStart();
      // Attached here and cleared in onStop, so selection callbacks only reach the activity while
      // it is started.
      appAdapter.setSelectionListener(this);
      // A Handler created with no arguments uses the current thread's looper; onStart runs on the
      // main thread.
      runningAppsManager.load(this,
          new Handler(), new PowerBoostLoadCallback(this));
   }

   @Override protected void onStop() {
      super.onStop();
      // Paired with load in onStart.
      runningAppsManager.cancel();
      appAdapter.clearSelectionListener();
   }

   @OnClick void onClick(View view) {
      // Stays true only when both permission checks pass.
      boolean needStartActivity = true;
      // Accessibility is checked first. When it is missing, the dialog points to the accessibility
      // settings and the write-settings check is not reached on this click.
      if (!AccessibilityUtils.isAccessibilityServiceEnabled(this)) {
         Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
         String message = getResources().getString(R.string.power_boost_accessibility_dialog_message,
             getResources().getString(R.string.app_name_cleaner));
         AccessDialogs.showConfirmDialog(
             this, intent,
             message,
             getResources().getString(R.string.permit),
             getResources().getString(R.string.cancel),
             getResources().getString(R.string.power_optimize_accessibility_overlay_line1,
                 getResources().getString(R.string.app_name_cleaner)),
             getResources().getString(R.string.power_optimize_accessibility_overlay_line2),
             new PermitButtonListener(this),
             new CancelButtonListener(this), new DialogDismissListener(this));
         needStartActivity = false;
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
         Intent intent = null;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
         }
         String message = getResources().getString(R.string.power_boost_write_system_settings_dialog_message, getResources().getString(R.string.app_name_cleaner));
         AccessDialogs.showConfirmDialog(
             this, intent,
             message,
             getResources().getString(R.string.permit),
             getResources().getString(R.string.cancel),
             getResources().getString(R.string.power_optimize_accessibility_overlay_line1, getResources().getString(R.string.app_name_cleaner)),
             getResources().getString(R.string.power_optimize_write_settings_overlay_line2),
             new PermitButtonListener(this),
             new CancelButtonListener(this), new DialogDismissListener(this));
         needStartActivity = false;
      }

      if (needStartActivity) {
         // The button stops taking clicks so repeated taps cannot start a second boost.
         view.setClickable(false);
         boostStarted = true;
         // Makes the system call onPrepareOptionsMenu again, which now hides the menu because
         // boostStarted is true.
         invalidateOptionsMenu();
         ActivityAnimatorListener listener = new ActivityAnimatorListener(this);
         //animate it
         DisplayMetrics displaymetrics = new DisplayMetrics();
         getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
         // Screen diagonal in dp, doubled, then used as the scale factor for the bubble. Example:
         // 360 x 640 dp gives hypot about 734.3, doubled to 1468.6 and truncated to 1468.
         int hypotenuse =
             (int) (Math.hypot((int) (displaymetrics.widthPixels / displaymetrics.density),
                 (int) (displaymetrics.heightPixels / displaymetrics.density)) * 2.0);
         revealEndTransitionBubble.setVisibility(View.VISIBLE);
         // Both axes scale over 650 ms, and the listener receives the animation's lifecycle
         // events.
         revealEndTransitionBubble.animate()
             .scaleX(hypotenuse)
             .scaleY(hypotenuse)
             .setInterpolator(new AccelerateDecelerateInterpolator())
             .setListener(listener)
             .setDuration(650)
             .start();
      }
   }

   @Override public final void onAppSelected(PowerBoostAppItem item) {
      // Pre-increment, so the text shows the updated count.
      selectedAppCountTextView.setText(Integer.toString(++selectedAppCount));
      runningAppsManager.setAppSelected(item, item.isSelected());
      // Adds the item's size; onAppDeselected subtracts the same amount, so paired select and
      // deselect calls cancel out.
      updateCleanupSize(totalCleanupSize + item.getSize());
   }

   @Override public final void onAppDeselected(PowerBoostAppItem item) {
      selectedAppCountTextView.setText(Integer.toString(--selectedAppCount));
      runningAppsManager.setAppSelected(item, item.isSelected());
      updateCleanupSize(totalCleanupSize - item.getSize());
   }

   /**
    * Returning false stops the menu from being shown.
    */
   @Override public boolean onPrepareOptionsMenu(Menu menu) {
      // hide the actionbar overflow menu when the boosting started
      return !boostStarted;
   }

   @Override public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_memory, menu);
      return true;
   }

   @Override public boolean onOptionsItemSelected(MenuItem item) {
      boolean value;
      switch (item.getItemId()) {
         // Home goes to the superclass, just like the default case.
         case android.R.id.home:
            value = super.onOptionsItemSelected(item);
            break;
         case R.id.action_ignore_list:
            // The ignore-list entry opens MemoryIgnoreActivity and consumes the event.
            MemoryIgnoreActivity.start(this);
            value = true;
            break;
         default:
            value = super.onOptionsItemSelected(item);
            break;
      }
      return value;
   }

   /**
    * Updates the stored total and the header text. The button label changes only after the reveal;
    * before that, revealBoostButton sets the label.
    */
   private void updateCleanupSize(long totalCleanupSize) {
      this.totalCleanupSize = totalCleanupSize;
      cleanupSizeTextView.setText(getString(R.string.power_boost_activity_cleans_up_xx,
          FileSizeUtils.formatFileSize(this, this.totalCleanupSize)));
      if (actionRevealButton.isRevealed()) {
         actionRevealButton.setText(
             getString(R.string.power_boost) + ' ' + FileSizeUtils.formatFileSize(this, this.totalCleanupSize));
      }
   }
}
