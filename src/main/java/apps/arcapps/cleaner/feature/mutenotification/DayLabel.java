/*
 * Pairs a day count with a display label picked from string resources.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.content.res.Resources;

import apps.arcapps.cleaner.R;

public final class DayLabel {
    public final int daysAgo;
    public final String label;

    public DayLabel(int daysAgo, Resources resources) {
        this.daysAgo = daysAgo;
        // 0 gives the today string and 1 the yesterday string; any other value, such as 3 or a
        // negative, is formatted into the n-days-ago string.
        switch (daysAgo) {
            case 0:
                this.label = resources.getString(R.string.today);
                return;
            case 1:
                this.label = resources.getString(R.string.yesterday);
                return;
            default:
                this.label = resources.getString(R.string.n_days_ago, daysAgo);
                return;
        }
    }
}
