/*
 * Posts a TitleAnimationPoster to the shortcut activity's handler, so the title fade runs as a
 * later message on that handler.
 */
package apps.arcapps.cleaner.feature.gameboost;

final class TitleAnimationRunner implements Runnable {
    final GameboostShortcutActivity activity;

    TitleAnimationRunner(GameboostShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.handler.post(new TitleAnimationPoster(this));
    }
}
