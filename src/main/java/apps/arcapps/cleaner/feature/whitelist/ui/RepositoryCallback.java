/*
 * Receives the loaded app list for an AppWhiteListActivity and turns each app into an unchecked
 * AppItem. It checks those whose package is in the activity's working whitelist set, counting them
 * into selectedCount. Then it shows the count and hands the items to the adapter.
 */
package apps.arcapps.cleaner.feature.whitelist.ui;

import apps.arcapps.cleaner.data.repo.AppInfo;
import apps.arcapps.cleaner.data.repo.AppListSource;

import java.util.ArrayList;
import java.util.List;

final class RepositoryCallback implements AppListSource.AppListCallback {
	final AppWhiteListActivity activity;

	RepositoryCallback(AppWhiteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAppsLoaded(List<AppInfo> originalApps) {
		ArrayList<AppItem> items = new ArrayList<>(originalApps.size());
		for (AppInfo app : originalApps) {
			items.add(new AppItem(app.getPackageName(), app.getName()));
		}
        // Reset so that a repeated delivery recounts rather than adding to the old total. For
        // example, 10 apps of which 3 are whitelisted gives 3.
        activity.selectedCount = 0;
		for (AppItem item : items) {
			if (activity.whitelistedPackages.contains(item.getPackageName())) {
                activity.selectedCount = activity.selectedCount+1;
				item.setChecked(true);
			}
		}
        activity.showSelectedCount(activity.selectedCount);
		activity.adapter.setItems(items);
	}
}
