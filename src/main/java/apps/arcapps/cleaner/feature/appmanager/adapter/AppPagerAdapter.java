/*
 * Supplies the three app-manager pages (installed, pre-installed and APK files) to a view pager,
 * with titles read from string resources once in the constructor. FragmentPagerAdapter calls
 * getItem only when it has no existing fragment for a position. Because of that, the sort type set
 * here reaches only fragments created afterwards. instantiateItem and destroyItem keep a
 * position-to-fragment map of the pages currently attached, which getFragment reads. A listener is
 * told each time the pager finishes an update.
 */
package apps.arcapps.cleaner.feature.appmanager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SimpleArrayMap;
import android.view.ViewGroup;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.AppSortType;
import apps.arcapps.cleaner.feature.appmanager.fragment.ApkFragment;
import apps.arcapps.cleaner.feature.appmanager.fragment.AppBaseFragment;
import apps.arcapps.cleaner.feature.appmanager.fragment.InstalledFragment;
import apps.arcapps.cleaner.feature.appmanager.fragment.PreInstalledFragment;

/**
 * Adapter for viewing pager
 */
public final class AppPagerAdapter extends FragmentPagerAdapter {

    /**
     * Array for fragments titles
     */
    private final String titles[];

    /**
     * Holds only fragments between instantiateItem and destroyItem, keyed by page position.
     */
    private final SimpleArrayMap<Integer, AppBaseFragment> fragments;

    /**
     * See {@link AppPagerAdapter.OnFinishUpdateListener}
     */
    private OnFinishUpdateListener listener;

    /**
     * Sort type passed to newly created fragments
     */
    private AppSortType sortType = AppSortType.SORT_BY_NAME;

    public AppPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // Initial capacity three matches getCount.
        fragments = new SimpleArrayMap<>(3);
        titles = new String[] {
                context.getString(R.string.app_manager_title_installed),
                context.getString(R.string.app_manager_title_pre_installed),
                context.getString(R.string.app_manager_title_apk)
        };
    }

    @Override
    public final Fragment getItem(final int position) {
        AppBaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = InstalledFragment.newInstance(sortType);
                break;
            case 1:
                fragment = PreInstalledFragment.newInstance(sortType);
                break;
            case 2:
                fragment = ApkFragment.newInstance(sortType);
                break;
            // Positions outside 0..2 yield null; getCount keeps the pager from asking for them.
            default:
                break;
        }

        return fragment;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        // The superclass either reattaches an existing fragment or creates one through getItem;
        // both cases are recorded here.
        final AppBaseFragment fragment = (AppBaseFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
        // Removal makes getFragment return null for pages the pager has destroyed.
        fragments.remove(position);
    }

    @Override
    public final int getCount() {
        // Must match the titles array length and the getItem cases, or getPageTitle would index
        // past the array.
        return 3;
    }

    @Override
    public final void finishUpdate(final ViewGroup container) {
        super.finishUpdate(container);
        // Called after the superclass has finished its pending fragment work, so listeners see the
        // updated pages.
        if (listener != null) {
            listener.onFinishUpdate();
        }
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        return titles[position];
    }

    /**
     * Set update listener
     *
     * @param listener see {@link OnFinishUpdateListener}
     */
    public final void setListener(final OnFinishUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Clear {@link OnFinishUpdateListener}
     */
    public final void clearListener() {
        listener = null;
    }

    /**
     * Get fragments by position in the view pager
     *
     * @param position a view pager position
     * @return {@link AppBaseFragment} or null
     */
    public final AppBaseFragment getFragment(final int position) {
        // Null when that page is not currently instantiated.
        return fragments.get(position);
    }

    /**
     * Set the sort type used for newly created fragments
     */
    public final void setSortType(final AppSortType sortType) {
        // Existing fragments keep their sort type, since getItem is not called again for them.
        this.sortType = sortType;
    }

    /**
     * Listener for finish update
     *
     * @see OnFinishUpdateListener#onFinishUpdate()
     */
    public interface OnFinishUpdateListener {
        void onFinishUpdate();
    }
}
