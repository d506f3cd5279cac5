package apps.arcapps.cleaner.feature.history.downloads;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static apps.arcapps.cleaner.feature.history.HistoryCleanTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the downloads clean rests on: kinds and ages of files, group selection, empty views. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DownloadsRulesTest {
    private static final long HOUR = 3600L * 1000;
    @Rule public TemporaryFolder storage = new TemporaryFolder();
    private File downloads;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadsManager.clearInstance();
    }

    @Test
    public void scanSortsFilesByKindAndAge() throws Exception {
        long now = System.currentTimeMillis();
        file(downloads, "IMG.JPG", 10);
        file(downloads, "clip.mp4", 20).setLastModified(now - 30 * HOUR);
        file(downloads, "notes.txt", 30).setLastModified(now - 72 * HOUR);
        file(downloads, "data.tar.gz", 40).setLastModified(now - 240 * HOUR);
        file(downloads, "README", 50);
        file(downloads, "app.apk", 60);
        new File(downloads, "pics").mkdir();
        file(downloads, "pics/a.png", 5);
        file(downloads, "pics/b.png", 7);

        final DownloadsManager manager = DownloadsManager.getInstance();
        manager.scan(RuntimeEnvironment.getApplication().getPackageManager());
        waitFor(() -> !manager.getAllFiles().isEmpty());
        assertEquals("[[IMG], [clip], [], []]", groupNames(manager.getMediaFiles()));
        assertEquals("[[], [], [notes], []]", groupNames(manager.getDocumentFiles()));
        assertEquals("[[README, app.apk, pics], [], [], [data]]", groupNames(manager.getOtherFiles()));
        assertEquals("[[IMG, README, app.apk, pics], [clip], [notes], [data]]", groupNames(manager.getAllFiles()));
        for (FileBaseModel file : manager.getOtherFiles().get(0)) {
            String expected = file.name.equals("pics") ? "Folder 12" : file.name.equals("README") ? "unkown 50" : "Application 60";
            assertEquals(expected, file.type + " " + file.size);
        }
        assertEquals("gz", manager.getOtherFiles().get(3).get(0).extension);
    }

    @Test
    public void groupSelectionAndEmptyViews() throws Exception {
        DownloadedFilesActivity empty = open(R.id.history_clean_downloaded_files_item, DownloadedFilesActivity.class);
        assertEquals(View.VISIBLE, empty.emptyFiles.getVisibility());
        empty.actionButton.performClick();
        assertEquals(empty.getString(R.string.history_clean_no_selection), ShadowToast.getTextOfLatestToast());
        DownloadsManager.clearInstance(); // as the screen does when it closes

        file(downloads, "photo.jpg", 100);
        file(downloads, "song.mp3", 200);
        file(downloads, "report.pdf", 300).setLastModified(System.currentTimeMillis() - 240 * HOUR);
        final DownloadedFilesActivity screen = open(R.id.history_clean_downloaded_files_item, DownloadedFilesActivity.class);
        waitFor(() -> names(screen, 0).size() == 3);
        assertEquals(View.GONE, screen.emptyFiles.getVisibility());
        // ticking the All tab's "Today" group selects its two files, in every tab
        groupCheckBox(screen, R.string.history_clean_dlfiles_today).performClick();
        assertEquals(screen.getString(R.string.history_clean_dlfiles_button, "300.0 B"), screen.actionButton.getText().toString());
        assertTrue(fileCheckBox(screen, 1, "photo").isChecked() && fileCheckBox(screen, 1, "song").isChecked());
        fileCheckBox(screen, 1, "photo").performClick();
        assertFalse(groupCheckBox(screen, R.string.history_clean_dlfiles_today).isChecked());
        assertEquals(screen.getString(R.string.history_clean_dlfiles_button, "200.0 B"), screen.actionButton.getText().toString());

        fileCheckBox(screen, 1, "photo").performClick();
        groupCheckBox(screen, R.string.history_clean_dlfiles_other_time).performClick();
        cleanSelected(screen);
        assertEquals(0, downloads.listFiles().length);
        assertEquals(View.VISIBLE, screen.emptyFiles.getVisibility());
        assertEquals(screen.getString(R.string.history_clean_dlfiles_button, ""), screen.actionButton.getText().toString());
    }

    private static CheckBox groupCheckBox(DownloadedFilesActivity screen, int title) {
        List<View> boxes = new ArrayList<>();
        collect(page(screen, 0), R.id.downloaded_files_group_check_box, boxes);
        for (View box : boxes) {
            TextView name = ((View) box.getParent()).findViewById(R.id.downloaded_files_group_name);
            if (screen.getString(title).contentEquals(name.getText())) {
                return (CheckBox) box;
            }
        }
        throw new AssertionError("no group " + screen.getString(title));
    }

    private static String groupNames(List<ArrayList<FileBaseModel>> groups) {
        List<List<String>> names = new ArrayList<>();
        for (List<FileBaseModel> group : groups) {
            List<String> list = new ArrayList<>();
            for (FileBaseModel file : group) {
                list.add(file.name);
            }
            Collections.sort(list);
            names.add(list);
        }
        return names.toString();
    }
}
