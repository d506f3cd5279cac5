/*
 * Applies a sort choice from the app manager's bottom sheet. `which` is the chosen menu item id,
 * and an unknown id changes nothing. Each known choice follows the same four steps. It sets the
 * activity's sort type and saves its enum name under the preference key that `onCreate` reads. It
 * then posts a `SortChangedEvent` and passes the type to the pager adapter.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.content.DialogInterface;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;

import org.greenrobot.eventbus.EventBus;

final class SortOptionClickListener implements DialogInterface.OnClickListener {
    final AppManagerActivity activity;

    SortOptionClickListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case R.id.name:
                activity.sortType = AppSortType.SORT_BY_NAME;
                // Stored as the enum name so `AppSortType.valueOf` in the activity can restore it
                // at the next start.
                GlobalPreferences.INSTANCE.putString(
                        "pref_key_sort_mode_string", activity.sortType.name()
                );
                // Posted before the adapter learns the new type.
                EventBus.getDefault().post(new AppManagerActivity.SortChangedEvent(AppSortType.SORT_BY_NAME));
                activity.pagerAdapter.setSortType(activity.sortType);
                break;
            case R.id.date:
                activity.sortType = AppSortType.SORT_BY_DATE;
                GlobalPreferences.INSTANCE.putString(
                        "pref_key_sort_mode_string", activity.sortType.name()
                );
                EventBus.getDefault().post(new AppManagerActivity.SortChangedEvent(AppSortType.SORT_BY_DATE));
                activity.pagerAdapter.setSortType(activity.sortType);
                break;
            case R.id.size:
                activity.sortType = AppSortType.SORT_BY_SIZE;
                GlobalPreferences.INSTANCE.putString(
                        "pref_key_sort_mode_string", activity.sortType.name()
                );
                EventBus.getDefault().post(new AppManagerActivity.SortChangedEvent(AppSortType.SORT_BY_SIZE));
                activity.pagerAdapter.setSortType(activity.sortType);
                break;
            default:
                break;
        }
    }
}
