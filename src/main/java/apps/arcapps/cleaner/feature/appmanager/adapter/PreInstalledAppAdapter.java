/*
 * Shows pre-installed packages, split into enabled and disabled lists by each item's enabled flag.
 * appsToShow picks which list is handed to addAll for display. Sorting touches only the visible
 * list, both in setItems and in setSortType.
 */
package apps.arcapps.cleaner.feature.appmanager.adapter;

import apps.arcapps.cleaner.feature.appmanager.AppSortType;
import apps.arcapps.cleaner.feature.appmanager.PackageItem;
import apps.arcapps.cleaner.feature.appmanager.fragment.PreInstalledFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for preinstalled apps list
 */
public final class PreInstalledAppAdapter extends InstalledAppAdapter {

    /**
     * Together with enabledItems, this holds every item from the last setItems call, each in
     * exactly one of the two lists.
     */
    private final ArrayList<PackageItem> disabledItems;
    private final ArrayList<PackageItem> enabledItems;
    private PreInstalledFragment.AppsToShow appsToShow;

    public PreInstalledAppAdapter(PreInstalledFragment.AppsToShow appsToShow, AppSortType sortType) {
        super(sortType);
        this.disabledItems = new ArrayList<>();
        this.enabledItems = new ArrayList<>();
        this.appsToShow = appsToShow;
    }

    public final void setAppsToShow(PreInstalledFragment.AppsToShow appsToShow) {
        this.appsToShow = appsToShow;
        switch (this.appsToShow) {
            case ENABLED:
                addAll(enabledItems);
                break;
            case DISABLED:
                addAll(disabledItems);
                break;
        }
    }

    @Override
    public final void setItems(final List<PackageItem> items) {
        enabledItems.clear();
        disabledItems.clear();
        for (PackageItem item : items) {
            if (item.enabled) {
                enabledItems.add(item);
            } else {
                disabledItems.add(item);
            }
        }
        // getVisibleItems reads appsToShow, so the list sorted here is the same one passed to
        // addAll on the next line.
        Collections.sort(getVisibleItems(), createComparator(getSortType()));
        addAll(appsToShow == PreInstalledFragment.AppsToShow.ENABLED ? enabledItems : disabledItems);
    }

    @Override
    public final void setSortType(final AppSortType sortType) {
        // getSortType is read before super.setSortType is called; equal types skip the extra sort.
        if (getSortType() != sortType) {
            Collections.sort(getVisibleItems(), createComparator(sortType));
        }
        super.setSortType(sortType);
    }

    private ArrayList<PackageItem> getVisibleItems() {
        return appsToShow == PreInstalledFragment.AppsToShow.ENABLED ? enabledItems : disabledItems;
    }
}
