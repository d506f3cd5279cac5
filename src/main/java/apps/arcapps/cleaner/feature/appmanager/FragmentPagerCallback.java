/*
 * After the pager adapter first finishes updating, puts the current page fragment's action view
 * into the activity's action area, then unregisters itself from the adapter.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.view.View;

import apps.arcapps.cleaner.feature.appmanager.adapter.AppPagerAdapter;
import apps.arcapps.cleaner.feature.appmanager.fragment.AppBaseFragment;

final class FragmentPagerCallback implements AppPagerAdapter.OnFinishUpdateListener {
    final AppManagerActivity activity;

    FragmentPagerCallback(AppManagerActivity activity) {this.activity = activity;}

    @Override
    public final void onFinishUpdate() {
        // Cleared first so the area never holds more than one action view.
        activity.fragmentActionLayout.removeAllViews();
        AppBaseFragment fragment = activity.pagerAdapter.getFragment(activity.mViewPager.getCurrentItem());
        if (fragment != null) {
            View view = fragment.getActionView();
            if (view != null) { activity.fragmentActionLayout.addView(view); }
        }
        // Removing the listener here makes this callback run only once per registration.
        activity.pagerAdapter.clearListener();
    }
}
