package apps.arcapps.cleaner.feature.popup;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.FileSizeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    @Test
    public void installOffersToCleanItsApkUntilToldNotToAsk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.fresh";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.fresh";
        info.applicationInfo.nonLocalizedLabel = "Fresh";
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        shadowOf(app.getPackageManager()).addPackage(info, new PackageStats("com.example.fresh"));
        File apk = new File(sdcard.getRoot(), "Download/fresh.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[4096]);
        }
        new File(sdcard.getRoot(), "Download/other.apk").createNewFile();
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);

        Intent prompt = broadcastInstall(app, false);
        assertEquals(ApkCleanAfterInstallActivityDialog.class.getName(), prompt.getComponent().getClassName());
        ApkCleanAfterInstallActivityDialog dialog =
                Robolectric.buildActivity(ApkCleanAfterInstallActivityDialog.class, prompt).setup().get();
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("Fresh "));
        assertTrue(message, message.contains(FileSizeUtils.formatFileSize(app, 4096)));
        // "don't ask again" (its label toggles the box), then clean
        dialog.findViewById(R.id.checkbox_text).performClick();
        dialog.findViewById(R.id.button_clean).performClick();
        assertFalse(apk.exists());
        assertTrue(dialog.isFinishing());

        // neither a new install nor an update prompts any more
        apk.createNewFile();
        assertNull(broadcastInstall(app, false));
        assertNull(broadcastInstall(app, true));
    }

    /** The system's broadcast, handed to the manifest's receiver. */
    private static Intent broadcastInstall(Application app, boolean replacing) {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh"));
        added.putExtra(Intent.EXTRA_UID, 10050).putExtra(Intent.EXTRA_REPLACING, replacing);
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(added)) {
            receiver.onReceive(app, added);
        }
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }
}
