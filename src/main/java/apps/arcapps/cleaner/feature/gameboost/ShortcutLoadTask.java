/*
 * Loads running processes for the shortcut screen. When the result arrives, the base class handles
 * it first, and then the process list goes to GameboostShortcutActivity.measureProcesses.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.content.Context;

import java.util.ArrayList;

import apps.arcapps.cleaner.feature.memory.RunningProcessLoader;

final class ShortcutLoadTask extends RunningProcessLoader {
    final GameboostShortcutActivity activity;

    ShortcutLoadTask(GameboostShortcutActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(Object result) {
        ArrayList processes = (ArrayList) result;
        super.onPostExecute(processes);
        GameboostShortcutActivity.measureProcesses(this.activity, processes);
    }
}
