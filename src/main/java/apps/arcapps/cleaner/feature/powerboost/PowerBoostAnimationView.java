/*
 * A FrameLayout version of the boost progress display. Each time it is attached to a window it
 * re-inflates its layout, rebinds views, and registers a PowerBoostViewCallback with
 * PowerBoostManager, which is removed on detach. animateAppForceStop updates the done count, the
 * bytes freed and the icon. Stop-button taps go to a ViewInteractionListener. The total must be
 * provided with setTotalBoostedAppCount, and the counters are not reset when the view is attached
 * again.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.view.PowerBoostAppAnimation;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PowerBoostAnimationView extends FrameLayout {

   @BindView(R.id.txt_boosted_app_count) TextView appCompleteCountTextView;
   @BindView(R.id.txt_boosted_label) TextView boostedLabel;
   @BindView(R.id.txt_boosted_size_value) TextView boostedSizeValueTextView;
   @BindView(R.id.txt_current_app) TextView currentlyBoostedAppTextView;
   @BindView(R.id.txt_mb_label) TextView mbLabel;
   @BindView(R.id.power_boost_app_circle_animation) PowerBoostAppAnimation powerBoostAppAnimation;
   /**
    * Running totals that only grow, through animateAppForceStop.
    */
   private int currentBoostedAppCount;
   private long currentBoostedSizeBytes;

   /**
    * The same instance is added on attach and removed on detach.
    */
   private PowerBoostListener forceStopListener = new PowerBoostViewCallback(this);
   private ViewInteractionListener interactionListener;
   private int totalBoostedAppCount;

   public PowerBoostAnimationView(Context context) {
      super(context);
   }

   public PowerBoostAnimationView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public PowerBoostAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // widget re-inflate
      removeAllViews();
      // load inflate layout
      ButterKnife.bind(this,
          LayoutInflater.from(getContext()).inflate(R.layout.power_boost_clean_anim_items, this, true));
      // Runs after bind because both methods write to bound views.
      setFont();
      updateAppCompleteCount();
      setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_default));
      // setup
      PowerBoostManager.getInstance().addListener(forceStopListener);
   }

   @Override protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      PowerBoostManager.getInstance().removeListener(forceStopListener);
   }

   /*set total boosted app*/
   public void setTotalBoostedAppCount(int totalBoostedAppCount) {
      // The text is not redrawn here; the new total appears at the next reattach or force stop.
      this.totalBoostedAppCount = totalBoostedAppCount;
   }

   public void setInteractionListener(ViewInteractionListener listener) {
      this.interactionListener = listener;
   }

   public void removeInteractionListener() {
      interactionListener = null;
   }

   @OnClick(R.id.btn_stop) void stopButtonOnClickListener() {
      // Taps do nothing when no listener is set or after removeInteractionListener.
      if (interactionListener != null) {
         interactionListener.onStopRequested();
      }
   }

   /*animate app icon*/
   final void animateAppForceStop(PowerBoostAppItem appItem) {
      currentBoostedAppCount++; // increase the total app force stopped
      updateAppCompleteCount();
      currentlyBoostedAppTextView.setText(appItem.getLabel());
      // update force stop size
      currentBoostedSizeBytes += appItem.getSize();
      // Bytes times 0.000001, truncated: 3,400,000 bytes shows "3".
      boostedSizeValueTextView.setText(Integer.toString((int) (currentBoostedSizeBytes * 0.000001)));
      // change app icon based on selected app
      powerBoostAppAnimation.changeIcon(appItem.getPackageName());
   }

   private void updateAppCompleteCount() {
      // The format arguments are the done count and the total.
      appCompleteCountTextView.setText(
          getResources().getString(R.string.power_boost_boosted_app_count, currentBoostedAppCount, totalBoostedAppCount));
   }

   private void setFont() {
      FontManager.applyTypeface(getContext().getAssets(), mbLabel, boostedLabel);
      boostedSizeValueTextView.setTypeface(
          Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto_Thin.ttf"),
          Typeface.NORMAL);
   }

   public interface ViewInteractionListener {
      void onStopRequested();
   }
}
