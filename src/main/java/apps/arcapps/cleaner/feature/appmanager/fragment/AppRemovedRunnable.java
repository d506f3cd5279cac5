/*
 * When run, removes one package's row from the installed-apps adapter. InstalledRepoListener posts
 * it to a Handler when an app is removed.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

final class AppRemovedRunnable implements Runnable {
    final InstalledRepoListener outer;
    final String packageName;

    AppRemovedRunnable(InstalledRepoListener outer, String packageName) {
        this.outer = outer;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        outer.fragment.adapter.removeByPackageName(packageName);
    }
}
