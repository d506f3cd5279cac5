/*
 * Runnable that calls JunkActivity.showResults on the activity it holds, each time it runs.
 */
package apps.arcapps.cleaner.feature.junk;

/**
 * The type Show results runnable.
 */
final class ShowResultsRunnable implements Runnable {
    /**
     * The activity stays referenced for as long as this runnable is kept, for example while it is
     * queued.
     */
    final JunkActivity activity;

    /**
     * Build Show results runnable.
     *
     * @param activity the activity
     */
    ShowResultsRunnable(JunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Wraps showResults so it can be posted for later.
        activity.showResults();
    }
}
