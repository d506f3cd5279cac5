/*
 * Shows a full-screen orange panel with the cleaned size. The panel fades in, holds for a while,
 * fades out, and then the host activity is notified. The size comes in through newInstance
 * arguments and is read in onCreate. onCreateView splits it into a number and a unit for two text
 * views. onViewCreated builds and starts the AnimatorSet and gives it a listener built from this
 * fragment. onDestroyView detaches and cancels the set. The host must implement
 * OnAnimationFinishedListener; onAttach enforces this and stores the host, and onDetach clears it.
 */
package apps.arcapps.cleaner.feature.junk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.AnimatorUtils;
import apps.arcapps.cleaner.utils.FileSizeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class JunkCleanAnimationFragment extends Fragment {

    /**
     * The one key used by both newInstance and onCreate to pass the size.
     */
    private static final String ARG_JUNK_SIZE = "junk_size";
    @BindView(R.id.animation_base)
    View animationBase;
    @BindView(R.id.icon)
    ImageView animationJunkIcon;
    @BindView(R.id.caption)
    TextView captionTextView;
    @BindView(R.id.value)
    TextView sizeValueTextView;

    /**
     * Kept in a field so onDestroyView can strip its listeners and cancel it.
     */
    private AnimatorSet animatorSet;
    private long junkSize;
    /**
     * Package-private so code built around this fragment can reach the host; it is set in onAttach
     * and is null again after onDetach.
     */
    OnAnimationFinishedListener listener;

    public static JunkCleanAnimationFragment newInstance(long size) {
        JunkCleanAnimationFragment fragment = new JunkCleanAnimationFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_JUNK_SIZE, size);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, junkSize stays 0 and the panel shows a zero size.
        if (getArguments() != null) {
            junkSize = getArguments().getLong(ARG_JUNK_SIZE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(
                R.layout.fragment_memory_clean_anim, container, false);
        ButterKnife.bind(this, layout);
        layout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange_default));

        animationJunkIcon.setImageResource(R.drawable.img_junkclean_completeicon);

        // Element 0, the number, goes in the large value view; element 1 fills the caption's
        // format placeholder.
        String[] splitSize = FileSizeUtils.splitFileSizeCompact(getActivity(), junkSize);
        sizeValueTextView.setText(splitSize[0]);
        captionTextView.setText(getResources().getString(R.string.junk_memory_complete_amount, splitSize[1]));
        // Both typefaces are loaded from assets again each time the view is created.
        Typeface robotoLight = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto_Light.ttf");
        Typeface robotoThin = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto_Thin.ttf");
        captionTextView.setTypeface(robotoLight, Typeface.NORMAL);
        sizeValueTextView.setTypeface(robotoThin, Typeface.NORMAL);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views start fully transparent so the fade-in begins from nothing, instead of
        // flashing at full opacity before the first animation frame.
        sizeValueTextView.setAlpha(0);
        captionTextView.setAlpha(0);
        animationBase.setAlpha(0);

        // Fade the views in, keep them shown for a while, then fade them out
        animatorSet = new AnimatorSet();
        Animator fadeInAnimator = AnimatorUtils.playTogether(
                AnimatorUtils.fadeIn(sizeValueTextView).setDuration(300),
                AnimatorUtils.fadeIn(captionTextView).setDuration(300),
                AnimatorUtils.fadeIn(animationBase).setDuration(300));
        Animator fadeOutAnimator = AnimatorUtils.playTogether(
                AnimatorUtils.fadeOut(sizeValueTextView).setDuration(300),
                AnimatorUtils.fadeOut(captionTextView).setDuration(300),
                AnimatorUtils.fadeOut(animationBase).setDuration(300));
        // playSequentially starts the fade-out only after the 300 ms fade-in ends, then waits 2800
        // ms more. So the fade-out runs from 3100 ms to 3400 ms, and the set finishes at 3400 ms.
        fadeOutAnimator.setStartDelay(2800);
        animatorSet.playSequentially(fadeInAnimator, fadeOutAnimator);
        // The listener is added before start() so that it receives the set's end.
        animatorSet.addListener(new JunkCleanAnimationListener(this));
        animatorSet.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Listeners are removed first because cancel() reports both cancel and end to listeners.
        // Without this step, tearing down the view would still deliver an end event and could
        // trigger the host's fragment swap.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the callback fails at once with a
        // RuntimeException.
        if (context instanceof OnAnimationFinishedListener) {
            listener = (OnAnimationFinishedListener) context;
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

    /**
     * JunkCleanActivity implements this and swaps in the suggestions panel when it is called.
     */
    public interface OnAnimationFinishedListener {
        void onAnimationFinished();
    }
}
