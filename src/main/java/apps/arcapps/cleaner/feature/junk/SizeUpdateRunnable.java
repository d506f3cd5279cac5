package apps.arcapps.cleaner.feature.junk;

import apps.arcapps.cleaner.feature.junk.model.JunkFileItem;

/**
 * The type Size update runnable.
 */
final class SizeUpdateRunnable implements java.lang.Runnable {
    final SystemSizeCallbackImpl owner;
    final JunkFileItem item;

    /**
     * Instantiates a new Size update runnable.
     *
     * @param owner the owner
     * @param item  the item
     */
    SizeUpdateRunnable(SystemSizeCallbackImpl owner, JunkFileItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        // One step per app answered, so the bar is full once every app has answered.
        owner.activity.mProgressBar.incrementProgressBy(1);
        owner.activity.mRunningText.setText(item.groupKey);
        // Each item's size is added to section 0's cache total and to the cleaned total, so each
        // item must be posted exactly once.
        owner.activity.multiAdapter.getGroupItem(0).cacheSize += item.size;
        JunkActivity.addScannedSize(owner.activity, item.size);

        owner.activity.multiAdapter.notifyDataSetChanged();
    }
}
