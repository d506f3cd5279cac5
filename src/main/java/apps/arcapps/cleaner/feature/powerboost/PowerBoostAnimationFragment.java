/*
 * Shows boost progress: how many of the selected apps are done, the bytes freed, and the icon of
 * the current app. The total comes from the argument bundle built by newInstance. The running
 * totals grow in the static animateAppForceStop, reached through a PowerBoostFragmentCallback.
 * That callback is registered with PowerBoostManager in onCreateView and removed in onDestroyView.
 * onAttach requires the host context to implement InteractionListener.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.view.PowerBoostAppAnimation;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PowerBoostAnimationFragment extends Fragment {
   @BindView(R.id.txt_boosted_app_count) TextView appCompleteCountTextView;
   @BindView(R.id.txt_boosted_label) TextView boostedLabel;
   @BindView(R.id.txt_boosted_size_value) TextView boostedSizeValueTextView;
   @BindView(R.id.txt_current_app) TextView currentlyBoostedAppTextView;
   /*this is boosted total app count */
   int boostedAppCount;
   /*boosted size total*/
   long boostedBytes;
   private InteractionListener listener;
   /*selected total app*/
   private int totalAppCount;
   @BindView(R.id.txt_mb_label) TextView mbLabel;
   @BindView(R.id.power_boost_app_circle_animation) PowerBoostAppAnimation powerBoostAppAnimation;

   /**
    * One instance per fragment, so the listener removed in onDestroyView is the same one added in
    * onCreateView.
    */
   private PowerBoostListener forceStopListener = new PowerBoostFragmentCallback(this);

   // shows the app that was just force stopped and adds it to the boosted totals
   static void animateAppForceStop(PowerBoostAnimationFragment fragment, PowerBoostAppItem appItem) {
      // The count goes up before the text is rebuilt, so the first stop shows 1.
      fragment.boostedAppCount++;
      fragment.updateAppCompleteCount();
      fragment.currentlyBoostedAppTextView.setText(appItem.getLabel());
      fragment.boostedBytes += appItem.getSize();
      // Bytes times 1e-6, truncated: 2,500,000 bytes shows "2".
      fragment.boostedSizeValueTextView.setText(Integer.toString((int) (fragment.boostedBytes * 1e-06)));
      fragment.powerBoostAppAnimation.changeIcon(appItem.getPackageName());
   }

   public static PowerBoostAnimationFragment newInstance(int totalAppCount) {
      PowerBoostAnimationFragment fragment = new PowerBoostAnimationFragment();
      Bundle args = new Bundle();
      // The key must match the one read back in onCreate.
      args.putInt("total_app_count", totalAppCount);
      fragment.setArguments(args);
      return fragment;
   }

   @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without arguments, the total and the counters keep their default of zero.
      if (getArguments() != null) {
         this.totalAppCount = getArguments().getInt("total_app_count");
         this.boostedAppCount = 0;
         this.boostedBytes = 0;
      }
   }

   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
       Bundle savedInstance) {
      View view = inflater.inflate(R.layout.fragment_power_boost_clean_anim, container, false);
      ButterKnife.bind(this, view);

      // Runs after bind because it writes to a bound view; at this point it shows zero done out of
      // the total.
      updateAppCompleteCount();

      FontManager.applyTypeface(
          getActivity().getAssets(), this.mbLabel, this.boostedLabel);
      boostedSizeValueTextView.setTypeface(
          Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto_Thin.ttf"),
          Typeface.NORMAL);

      // set up
      PowerBoostManager.getInstance().addListener(forceStopListener);
      return view;
   }

   @Override public void onDestroyView() {
      super.onDestroyView();
      // Removing the callback here means force-stop updates reach the fragment only while its
      // views exist.
      PowerBoostManager.getInstance().removeListener(forceStopListener);
   }

   @Override public void onAttach(Context context) {
      super.onAttach(context);
      // Any host that does not implement InteractionListener causes an exception at attach time.
      if (context instanceof InteractionListener) {
         listener = (InteractionListener) context;
      } else {
         throw new RuntimeException(context.toString() + " must implement InteractionListener");
      }
   }

   @Override public void onDetach() {
      super.onDetach();
      listener = null;
   }

   // updates total app force stopped while animation still running
   final void updateAppCompleteCount() {
      // Uses getActivity(), so it needs the fragment to be attached; the format arguments are the
      // done count and the total.
      appCompleteCountTextView.setText(
          getActivity().getResources().getString(R.string.power_boost_boosted_app_count, boostedAppCount, totalAppCount));
   }

   @OnClick(R.id.btn_stop) void stopButtonOnClickListener() {
   }

   /**
    * Has no methods; onAttach only checks that the host implements it.
    */
   public interface InteractionListener {
   }
}
