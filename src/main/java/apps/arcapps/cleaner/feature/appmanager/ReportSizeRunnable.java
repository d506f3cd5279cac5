/*
 * Carries one measured size and passes it to the owning observer's listener when run, on whatever
 * thread runs it.
 */
package apps.arcapps.cleaner.feature.appmanager;

final class ReportSizeRunnable implements Runnable {
    final PackageSizeObserver owner;
    final long size;

    ReportSizeRunnable(final PackageSizeObserver owner, final long size) {
        this.owner = owner;
        this.size = size;
    }

    @Override
    public final void run() {
        owner.sizeLoadListener.onSizeLoaded(size);
    }
}
