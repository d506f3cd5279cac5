package apps.arcapps.cleaner.feature.appmanager.adapter;

import android.support.v7.widget.RecyclerView;

import apps.arcapps.cleaner.feature.appmanager.AppSortType;
import apps.arcapps.cleaner.feature.appmanager.PackageItem;
import apps.arcapps.cleaner.feature.appmanager.PackageItemComparators;
import apps.arcapps.cleaner.utils.SortedList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Base adapter for the app manager lists. Keeps the items in a sorted list and forwards
 * the list's insert/remove/change events to the RecyclerView.
 * <p>
 * To change sort: call {@link #setSortType(AppSortType)}.
 */
public abstract class AppListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Current sort; setSortType compares against it so an unchanged type causes no re-sort.
     */
    private AppSortType sortType;
    private SortedList<PackageItem> sortedList;
    private SortedList.Listener changeListener = new AdapterChangeListener(this);

    public AppListAdapter(final AppSortType sort) {
        this(sort, new ArrayList<PackageItem>());
    }

    /**
     * The listener is attached only after the list is built, so nothing is forwarded for the
     * starting items. The public constructor passes an empty list.
     */
    private AppListAdapter(final AppSortType sort, List<PackageItem> items) {
        sortType = sort;
        sortedList = new SortedList<>(items, createComparator(sort));
        sortedList.setListener(changeListener);
    }

    @Override
    public final int getItemCount() {
        return sortedList.size();
    }

    /**
     * Sets a new AppSortType type to the lists when it differs from the current one.
     */
    public void setSortType(final AppSortType newSortType) {
        // An unchanged type is a no-op: the list keeps its order and the adapter gets no change
        // events.
        if (sortType != newSortType) {
            sortType = newSortType;
            sortedList.setComparator(createComparator(sortType));
        }
    }

    /**
     * Adds the item to the sorted list.
     *
     * @param item item to add
     * @return the index returned by the sorted list
     */
    public final int add(PackageItem item) {
        return sortedList.add(item);
    }

    /**
     * Removes the first item with the given package name from the list.
     *
     * @param packageName the package name of the item to remove
     */
    public final void removeByPackageName(String packageName) {
        for (int i = 0; i < sortedList.size(); i++) {
            if (packageName.equals(sortedList.getItem(i).packageName)) {
                sortedList.removeAt(i);
                // Only the first match is removed. Items after it shift down one index after
                // removeAt, so the loop must not go on with i. A null packageName throws
                // NullPointerException.
                break;
            }
        }
    }

    @SuppressWarnings("unused")
    protected final PackageItem getItem(int index) {
        return sortedList.getItem(index);
    }

    @SuppressWarnings("unused")
    protected final void addAll(Collection<? extends PackageItem> items) {
        sortedList.replaceAll(items);
    }

    @SuppressWarnings("unused")
    protected final AppSortType getSortType() {
        return sortType;
    }

    // --------------------------------------------------------------------------------------------

    protected static Comparator<PackageItem> createComparator(final AppSortType sort) {
        Comparator<PackageItem> comparator;
        switch (sort) {
            case SORT_BY_NAME:
                comparator = new PackageItemComparators.PackageItemNameComparator();
                break;
            case SORT_BY_SIZE:
                comparator = new PackageItemComparators.PackageItemSizeComparator();
                break;
            case SORT_BY_DATE:
                comparator = new PackageItemComparators.PackageItemInstallTimeComparator();
                break;
            default:
                throw new IllegalStateException();
        }
        return comparator;
    }
}
