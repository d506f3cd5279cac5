/*
 * When the boost animation ends, opens the result screen and closes this one.
 */
package apps.arcapps.cleaner.feature.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.feature.suggestions.LargeAdData;
import apps.arcapps.cleaner.feature.suggestions.LargeAdLoader;

final class ToResultListener extends AnimatorListenerAdapter {
    final MemoryActivity activity;

    ToResultListener(MemoryActivity memoryActivity) {
        super();
        this.activity = memoryActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        LargeAdData largeAdData = LargeAdLoader.getInstance().getLoadedAd(AdConfig.AdType.MEMORY_BANNER);
        // Passes on the selected memory, the speedup percent, the sub-process list and whatever
        // memory-banner ad the loader currently holds.
        MemoryCleanActivity.start(activity, activity.selectedMemory, activity.speedupPercent, activity.buildProcessInfoSubs(), largeAdData);
        activity.finish();
        // Zero resources make the switch without a window animation.
        activity.overridePendingTransition(0, 0);
        // Stamping the time makes RunningProcessLoader on Android N and later skip rescanning for
        // the next 30 seconds.
        RunningProcessLoader.lastScanTime = System.currentTimeMillis();
    }
}
