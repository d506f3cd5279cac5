package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.widget.RadioGroup;

import apps.arcapps.cleaner.R;

/**
 * 过滤监听
 */
final class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PreInstalledFragment fragment;

    FilterCheckedListener(PreInstalledFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the group's checked id, not checkedId. Any other id leaves appsToShow unchanged but
     * still refreshes the action label and filter.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (fragment.mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.app_enabled: {
                fragment.appsToShow = PreInstalledFragment.AppsToShow.ENABLED;
                break;
            }
            case R.id.app_disabled: {
                fragment.appsToShow = PreInstalledFragment.AppsToShow.DISABLED;
                break;
            }
        }
        fragment.updateActionButtonText();
        fragment.adapter.setAppsToShow(fragment.appsToShow);
    }
}
