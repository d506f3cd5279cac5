/*
 * Reacts to tab changes in the app manager. It announces the new tab's title for accessibility on
 * Jelly Bean and later, swaps the action area to the selected fragment's action view, and then
 * tells that fragment it was selected.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.os.Build;
import android.support.v4.view.ViewPager;

import apps.arcapps.cleaner.feature.appmanager.fragment.AppBaseFragment;
import android.view.View;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final AppManagerActivity activity;

    TabPageChangeListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageSelected(final int index) {
        // `announceForAccessibility` exists only from API 16, so older devices skip the
        // announcement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.mSlidingTabLayout.announceForAccessibility(
                    activity.pagerAdapter.getPageTitle(index).toString()
            );
        }
        // The previous page's action view is removed before the new one is added, even when the
        // new page has none.
        activity.fragmentActionLayout.removeAllViews();
        AppBaseFragment fragment = activity.pagerAdapter.getFragment(index);
        if (fragment != null) {
            View view = fragment.getActionView();
            if (view != null) {
                activity.fragmentActionLayout.addView(view);
            }
        }
        if ((fragment = activity.pagerAdapter.getFragment(index)) != null) {
            // Called after the action view is in place, and only when the adapter returns a
            // fragment for this index.
            fragment.onSelectedInViewPager();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
