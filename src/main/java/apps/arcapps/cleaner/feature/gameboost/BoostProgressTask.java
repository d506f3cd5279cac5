package apps.arcapps.cleaner.feature.gameboost;

/**
 * Scheduled while a boost runs: each run blinks the boosting text once on the main thread.
 */
final class BoostProgressTask implements Runnable {
    final TextFadeRunner fadeRunner;

    BoostProgressTask(GameboostActivity gameboostActivity) {
        this.fadeRunner = new TextFadeRunner(gameboostActivity);
    }

    @Override
    public final void run() {
        this.fadeRunner.run();
    }
}
