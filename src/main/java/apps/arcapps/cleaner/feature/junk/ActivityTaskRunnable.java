package apps.arcapps.cleaner.feature.junk;

/**
 * The type Activity task runnable.
 */
final class ActivityTaskRunnable implements java.lang.Runnable {
    final JunkActivity activity;

    /**
     * Instantiates a new Activity task runnable.
     *
     * @param activity the activity
     */
    ActivityTaskRunnable(JunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only cancels cleaning; wrapped as a Runnable so it can be posted.
        activity.cancelCleaning();
    }
}
