package apps.arcapps.cleaner.feature.junk;

import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.feature.junk.model.JunkFileItem;
import apps.arcapps.cleaner.utils.FileSizeUtils;

/**
 * Handle system size result.
 */
final class SystemSizeCallbackImpl implements PackageSizeCallback {
    final JunkActivity activity;

    /**
     * Instantiates a new System size callback.
     *
     * @param activity the activity
     */
    SystemSizeCallbackImpl(JunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final synchronized void onPackageSize(JunkFileItem item) {
        Logger.info("JunkActivity", "onGetSystemSize, item: %s", item.name);
        // Counts answers, one call at a time since observers answer on binder threads. When the
        // count equals the number of keyed items, it resets to 0 and completion is signalled.
        ++activity.sizedPackageCount;
        activity.postHandler.post(new SizeUpdateRunnable(this, item));

        if (activity.sectionItemsByKey.size() == activity.sizedPackageCount) {
            activity.sizedPackageCount = 0;
            JunkActivity.startCacheJunkTask(activity);
        }

        // Written after the completion check, so onAllSizesCalculated runs before the last item's
        // size is stored.
        activity.sectionItemsByKey.get(item.groupKey).sizeText = FileSizeUtils.formatFileSize(activity, item.size);
        activity.sectionItemsByKey.get(item.groupKey).size = item.size;
    }
}
