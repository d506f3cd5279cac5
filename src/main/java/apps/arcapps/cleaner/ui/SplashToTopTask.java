/*
 * Starts TopActivity from the splash screen and then finishes the splash, so Back doesn't return
 * to it.
 */
package apps.arcapps.cleaner.ui;

final class SplashToTopTask implements Runnable {
	final SplashActivity splashActivity;

    SplashToTopTask(SplashActivity activity) {
		splashActivity = activity;
	}

    @Override
	public final void run() {
		TopActivity.launch(splashActivity);
		splashActivity.finish();
	}
}
