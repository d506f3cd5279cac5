/*
 * Plays a short fade on the finishing screen and then hands control back through the host's
 * listener. onAttach stores the host as the listener, and onCreateView inflates and binds the
 * caption and base views. onViewCreated builds one AnimatorSet: a 300 ms fade-in of both views, a
 * 2800 ms hold, and a 300 ms fade-out, with an AnimationEndListener for this fragment attached.
 * onDestroyView detaches listeners and cancels the set, and onDetach drops the listener.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.AnimatorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CallAndSmsCompletedAnimationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CallAndSmsCompletedAnimationFragment extends Fragment {

    /**
     * The host must implement it or onAttach throws a RuntimeException.
     */
    public interface OnFragmentInteractionListener {
        void onAnimationFinished();
    }

    @BindView(R.id.animation_base)
    View animationBase;

    @BindView(R.id.caption)
    TextView captionTextView;

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    OnFragmentInteractionListener listener;

    private AnimatorSet animatorSet;

    public CallAndSmsCompletedAnimationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment CallAndSmsCompletedAnimationFragment.
     */
    public static CallAndSmsCompletedAnimationFragment newInstance() {
        CallAndSmsCompletedAnimationFragment fragment = new CallAndSmsCompletedAnimationFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_call_and_sms_completed_anim, container, false);

        // Fills animationBase and captionTextView from the inflated view; both ids must exist in
        // the layout or binding throws.
        ButterKnife.bind(this, v);

        // getActivity() is available because onCreateView runs while attached. The font asset is
        // loaded again on each call.
        captionTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto_Light.ttf"), Typeface.NORMAL);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views start transparent so the fade-in starts from nothing instead of flashing at
        // full opacity.
        captionTextView.setAlpha(0f);
        animationBase.setAlpha(0f);

        animatorSet = new AnimatorSet();

        Animator fadeInAnimator = AnimatorUtils.playTogether(
                AnimatorUtils.fadeIn(captionTextView).setDuration(300),
                AnimatorUtils.fadeIn(animationBase).setDuration(300));
        Animator fadeOutAnimator = AnimatorUtils.playTogether(
                AnimatorUtils.fadeOut(captionTextView).setDuration(300),
                AnimatorUtils.fadeOut(animationBase).setDuration(300));
        // The delay counts from the moment the sequence reaches the fade-out, so one full run
        // lasts 300 + 2800 + 300 = 3400 ms.
        fadeOutAnimator.setStartDelay(2800);

        animatorSet.playSequentially(fadeInAnimator, fadeOutAnimator);

        animatorSet.addListener(new AnimationEndListener(this));

        animatorSet.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Listeners go first because cancel() calls onAnimationEnd on any listener still attached,
        // which would reach the AnimationEndListener after the view is gone.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
