/*
 * Posts a TextFadePoster to the activity handler, so the fade runs on that handler's thread.
 */
package apps.arcapps.cleaner.feature.gameboost;

final class TextFadeRunner implements Runnable {
    final GameboostActivity activity;

    TextFadeRunner(GameboostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.handler.post(new TextFadePoster(this));
    }
}
