package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

final class TextFadePoster implements Runnable {
    final TextFadeRunner runner;

    TextFadePoster(TextFadeRunner textFadeRunner) {
        this.runner = textFadeRunner;
    }

    @Override
    public final void run() {
        List<Animator> arrayList = new ArrayList<>();
        // Fades the boosting text in over 250 ms, then out over 250 ms, 500 ms in total.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.runner.activity.mBoostingText, "alpha", new float[]{0.0f, 1.0f});
        ofFloat.setDuration(250);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.runner.activity.mBoostingText, "alpha", new float[]{1.0f, 0.0f});
        ofFloat2.setDuration(250);
        arrayList.add(ofFloat);
        arrayList.add(ofFloat2);
        AnimatorSet animatorSet = new AnimatorSet();
        // Sequential play starts the fade-out only after the fade-in ends, leaving alpha at 0.
        animatorSet.playSequentially(arrayList);
        animatorSet.start();
    }
}
