package apps.arcapps.cleaner.feature.popup;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After the system installs an app whose APK file lies on storage, AppInstallUninstallReceiver
 * offers to delete that file through ApkCleanAfterInstallActivityDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkCleanAfterInstallTest {
    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();
    private Application app;
    private File apk;

    @Before
    public void installAppFromApkOnStorage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.fresh";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.fresh";
        info.applicationInfo.nonLocalizedLabel = "Fresh";
        pm.installPackage(info);
        apk = new File(sdcard.getRoot(), "Download/fresh.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[4096]);
        }
        // an unrelated archive beside it
        new File(sdcard.getRoot(), "Download/other.apk").createNewFile();
        pm.setPackageArchiveInfo(apk.getPath(), info);
    }

    @Test
    public void installBroadcastOffersToCleanTheApk() {
        Intent prompt = broadcastInstall(false);
        assertEquals(ApkCleanAfterInstallActivityDialog.class.getName(), prompt.getComponent().getClassName());
        ApkCleanAfterInstallActivityDialog dialog =
                Robolectric.buildActivity(ApkCleanAfterInstallActivityDialog.class, prompt).setup().get();
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("Fresh "));
        assertTrue(message, message.contains(apps.arcapps.cleaner.utils.FileSizeUtils.formatFileSize(app, 4096)));

        dialog.findViewById(R.id.button_clean).performClick();
        assertFalse(apk.exists());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void dontAskAgainStopsLaterPrompts() {
        // an update of the app prompts as well
        Intent prompt = broadcastInstall(true);
        ApkCleanAfterInstallActivityDialog dialog =
                Robolectric.buildActivity(ApkCleanAfterInstallActivityDialog.class, prompt).setup().get();
        // the label beside the box toggles it; cancel keeps the file
        dialog.findViewById(R.id.checkbox_text).performClick();
        dialog.findViewById(R.id.button_cancel).performClick();
        assertTrue(apk.exists());
        assertTrue(dialog.isFinishing());

        assertNull(broadcastInstall(false));
        assertNull(broadcastInstall(true));
    }

    private Intent broadcastInstall(boolean replacing) {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh"));
        added.putExtra(Intent.EXTRA_UID, 10050);
        if (replacing) {
            added.putExtra(Intent.EXTRA_REPLACING, true);
        }
        // the manifest's receiver for the system's package broadcast (Robolectric's sendBroadcast
        // does not match the filter's package scheme)
        for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(added)) {
            receiver.onReceive(app, added);
        }
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }
}
