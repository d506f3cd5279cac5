package apps.arcapps.cleaner.feature.junk;

/**
 * The type Refresh runnable.
 */
final class RefreshRunnable implements Runnable {
    final JunkActivity activity;

    /**
     * Build Refresh runnable.
     *
     * @param activity the activity
     */
    RefreshRunnable(JunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Wraps showResults so it can be posted for later.
        activity.showResults();
    }
}
