/*
 * Handles the clean button of the APK dialog: it deletes the stored APK path, shows a success
 * toast and closes the activity.
 */
package apps.arcapps.cleaner.feature.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.junk.model.JunkFileUtils;

import java.io.File;

final class ConfirmClickListener implements View.OnClickListener {
    final ApkCleanAfterInstallActivityDialog dialog;

    ConfirmClickListener(ApkCleanAfterInstallActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // An empty or null path skips deletion. The success toast is shown regardless.
        if (!TextUtils.isEmpty(this.dialog.apkPath)) {
            JunkFileUtils.deleteRecursively(new File(this.dialog.apkPath));
        }
        // The toast uses the activity's base context and is shown before finish(), so it remains
        // visible after the activity closes.
        Toast.makeText(this.dialog.getBaseContext(), this.dialog.getResources().getString(R.string.apk_clean_success_toast), Toast.LENGTH_SHORT).show();
        this.dialog.finish();
    }
}
