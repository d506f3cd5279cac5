/*
 * Shows the freed memory amount in a short fade-in, hold and fade-out sequence, then leaves the
 * rest to its host activity. newInstance packs the sizes into arguments and onCreate reads them
 * back. onCreateView fills in the texts and fonts, and onViewCreated builds and starts the
 * animation. onAttach requires the host to implement OnFragmentInteractionListener.
 */
package apps.arcapps.cleaner.feature.memory;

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
import apps.arcapps.cleaner.utils.FileSizeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MemoryCleanAnimationFragment extends Fragment {

    private long memorySize;

    private long memoryIncrease;

    private AnimatorSet animatorSet;

    @BindView(R.id.caption)
    TextView captionTextView;

    @BindView(R.id.value)
    TextView sizeValueTextView;

    @BindView(R.id.animation_base)
    View animationBase;

    OnFragmentInteractionListener listener;

    public MemoryCleanAnimationFragment() {
    }

    /**
     * The values go into the argument Bundle so they survive the fragment being recreated;
     * onCreate reads them back with the same keys.
     */
    public static MemoryCleanAnimationFragment newInstance(long memorySize, long memoryIncrease) {
        MemoryCleanAnimationFragment fragment = new MemoryCleanAnimationFragment();
        Bundle args = new Bundle();
        args.putLong("mem_size", memorySize);
        args.putLong("mem_increase", memoryIncrease);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both sizes stay 0.
        if (getArguments() != null) {
            memorySize = getArguments().getLong("mem_size");
            memoryIncrease = getArguments().getLong("mem_increase");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_memory_clean_anim, container, false);
        ButterKnife.bind(this, rootView);

        // memorySize is scaled by 1024 before splitting. The first part is shown as the number and
        // the second is inserted into the caption string.
        String[] parts = FileSizeUtils.splitFileSizeCompact(getActivity(), memorySize * 1024);
        sizeValueTextView.setText(parts[0]);
        captionTextView.setText(getResources().getString(R.string.junk_memory_complete_amount, parts[1]));

        Typeface robotoLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto_Light.ttf");
        Typeface robotoThin = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto_Thin.ttf");
        captionTextView.setTypeface(robotoLight, Typeface.NORMAL);
        sizeValueTextView.setTypeface(robotoThin, Typeface.NORMAL);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sizeValueTextView.setAlpha(0f);
        captionTextView.setAlpha(0f);
        animationBase.setAlpha(0f);

        animatorSet = new AnimatorSet();
        Animator fadeInAnimator = AnimatorUtils.playTogether(
                AnimatorUtils.fadeIn(sizeValueTextView).setDuration(300),
                AnimatorUtils.fadeIn(captionTextView).setDuration(300),
                AnimatorUtils.fadeIn(animationBase).setDuration(300)
        );
        Animator fadeOutAnimator = AnimatorUtils.playTogether(
                AnimatorUtils.fadeOut(sizeValueTextView).setDuration(300),
                AnimatorUtils.fadeOut(captionTextView).setDuration(300),
                AnimatorUtils.fadeOut(animationBase).setDuration(300)
        );
        // The fade-in takes 300 ms, and the fade-out waits 2800 ms after it and then runs 300 ms.
        // The views are fully shown from 300 to 3100 ms and gone at about 3400 ms.
        fadeOutAnimator.setStartDelay(2800);
        animatorSet.playSequentially(fadeInAnimator, fadeOutAnimator);
        animatorSet.addListener(new CleanAnimationListener(this));
        animatorSet.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before cancel because cancelling an AnimatorSet still fires
        // onAnimationCancel and onAnimationEnd, which would otherwise reach the listener after the
        // views are gone.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with a RuntimeException instead
        // of later, when the callback is used.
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
        // Cleared so the detached fragment keeps no reference to the activity.
        listener = null;
    }

    public interface OnFragmentInteractionListener {
        void onAnimationFinished();
    }
}
