package apps.arcapps.cleaner.feature.powerboost;

/**
 * Progress of a power boost run, delivered on the main thread.
 */
public interface PowerBoostListener {
    /**
     * The service confirmed the force stop of this app.
     */
    void onAppProcessed(PowerBoostAppItem item);

    /**
     * The run ended, after the last app or after stop().
     */
    void onFinished();

    /**
     * The run moves on to the next app.
     */
    void onNextApp();
}
