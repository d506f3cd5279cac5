/*
 * A bridge screen that shows a boot layout, then on every resume launches
 * GameboostShortcutActivity as the root of a new task and closes itself.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.content.Intent;
import android.os.Bundle;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;

public class GameBoostPreShortcutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameboost_shortcut_boot);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = new Intent(this, GameboostShortcutActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Only the intent's component is passed on; makeRestartActivityTask adds new-task and
        // clear-task flags so the shortcut screen starts a fresh task.
        startActivity(Intent.makeRestartActivityTask(intent.getComponent()));
        finish();
    }
}
