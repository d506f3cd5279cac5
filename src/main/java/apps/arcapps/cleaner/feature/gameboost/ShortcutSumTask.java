/*
 * Measures the given processes, adds the resulting sizes to the shortcut activity's running total,
 * then shows it.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import apps.arcapps.cleaner.feature.memory.BaseListLoadTask;

final class ShortcutSumTask extends BaseListLoadTask {
    final GameboostShortcutActivity activity;

    ShortcutSumTask(GameboostShortcutActivity activity, Context context, ArrayList processes) {
        super(context, processes);
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List sizes = (List) result;
        super.onPostExecute(sizes);
        for (int i = 0; i < sizes.size(); i++) {
            // totalSize is not reset here. Sizes 3 and 5 raise it by 8, and an empty list leaves
            // it unchanged before showSize runs.
            this.activity.totalSize += ((Integer) sizes.get(i)).intValue();
        }
        GameboostShortcutActivity.showSize(this.activity);
    }
}
