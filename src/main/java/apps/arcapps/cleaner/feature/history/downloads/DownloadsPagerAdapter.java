/*
 * Supplies the four tabs of the downloads screen, All, Media, Documents and Other in that order,
 * each backed by its own fragment type. Titles are loaded once from string resources in the
 * constructor. Live fragments are tracked by position as the pager creates and destroys them.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SimpleArrayMap;
import android.view.ViewGroup;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.history.downloads.fragment.AllFilesFragment;
import apps.arcapps.cleaner.feature.history.downloads.fragment.DocumentFilesFragment;
import apps.arcapps.cleaner.feature.history.downloads.fragment.DownloadsBaseFragment;
import apps.arcapps.cleaner.feature.history.downloads.fragment.MediaFilesFragment;
import apps.arcapps.cleaner.feature.history.downloads.fragment.OtherFilesFragment;

public final class DownloadsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Maps each position to its currently attached fragment. It is filled in instantiateItem and
     * emptied in destroyItem, so it holds only the pages the pager currently keeps.
     */
    private final SimpleArrayMap<Integer, DownloadsBaseFragment> fragments = new SimpleArrayMap<>(4);
    private final String[] tabTitles;

    public DownloadsPagerAdapter(Context context, FragmentManager childFragmentManager) {
        super(childFragmentManager);
        // The order here must match the cases in getItem, since getPageTitle indexes this array by
        // the same position.
        tabTitles = new String[]{
                context.getResources().getString(R.string.history_clean_dlfiles_all_type),
                context.getResources().getString(R.string.history_clean_dlfiles_media_type),
                context.getResources().getString(R.string.history_clean_dlfiles_documents_type),
                context.getResources().getString(R.string.history_clean_dlfiles_other_type)
        };
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds instead of
        // calling getItem, so the map is filled from this result rather than from getItem.
        DownloadsBaseFragment fragment = (DownloadsBaseFragment) super.instantiateItem(container, position);
        this.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        this.fragments.remove(position);
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AllFilesFragment();
            case 1:
                return new MediaFilesFragment();
            case 2:
                return new DocumentFilesFragment();
            case 3:
                return new OtherFilesFragment();
            default:
                return null;
        }
    }

    @Override
    public final int getCount() {
        // Fixed at four; it must stay equal to the tabTitles length and the getItem cases, or
        // getPageTitle is asked for an index outside the array.
        return 4;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.tabTitles[position];
    }
}
