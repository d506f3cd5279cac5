/*
 * Cancel task for the junk screen: running it calls cancelCleaning on the activity it holds.
 */
package apps.arcapps.cleaner.feature.junk;

/**
 * The type Scan timeout runnable.
 */
final class ScanTimeoutRunnable implements java.lang.Runnable {
    /**
     * The activity stays referenced for as long as this runnable is kept, for example while it is
     * queued.
     */
    final JunkActivity activity;

    /**
     * Instantiates a new Scan timeout runnable.
     *
     * @param activity the activity
     */
    ScanTimeoutRunnable(JunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only cancels cleaning; wrapped as a Runnable so it can be posted.
        activity.cancelCleaning();
    }
}
