package apps.arcapps.cleaner.feature.history;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.history.clipboard.ClipboardActivity;
import apps.arcapps.cleaner.feature.history.downloads.DownloadedFilesActivity;
import apps.arcapps.cleaner.feature.history.downloads.DownloadsManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History clean (job J7): downloaded files and the clipboard, reached from HistoryActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HistoryCleanTest {
    @Rule public TemporaryFolder storage = new TemporaryFolder();
    private Application app;
    private File downloads;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadsManager.clearInstance();
    }

    @Test
    public void downloadTabsGroupFilesByKindAndDeletingSelectedRemovesThem() throws Exception {
        File photo = file(downloads, "photo.jpg", 100), song = file(downloads, "song.mp3", 200),
                report = file(downloads, "report.pdf", 300), archive = file(downloads, "archive.zip", 400);
        final DownloadedFilesActivity screen = open(R.id.history_clean_downloaded_files_item, DownloadedFilesActivity.class);
        waitFor(() -> names(screen, 0).size() == 4);
        assertEquals(Arrays.asList("archive", "photo", "report", "song"), names(screen, 0));
        assertEquals(Arrays.asList("photo", "song"), names(screen, 1));
        assertEquals(Collections.singletonList("report"), names(screen, 2));
        assertEquals(Collections.singletonList("archive"), names(screen, 3));

        fileCheckBox(screen, 1, "photo").performClick();
        fileCheckBox(screen, 3, "archive").performClick();
        cleanSelected(screen);

        assertFalse(photo.exists());
        assertFalse(archive.exists());
        assertTrue(song.exists() && report.exists());
        assertEquals(Arrays.asList("report", "song"), names(screen, 0));
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("CLEANED") != null);
    }

    @Test
    public void clearingTheClipboardEmptiesIt() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "my password 1234"));
        ClipboardActivity screen = open(R.id.history_clean_clipboard_item, ClipboardActivity.class);
        TextView data = screen.findViewById(R.id.clipboard_data);
        assertEquals("my password 1234", data.getText().toString());

        screen.findViewById(R.id.fragment_action_button).performClick();
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).coerceToText(app).toString());
        assertEquals(View.GONE, data.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_clipboard_data_text).getVisibility());
        assertEquals(app.getString(R.string.history_clean_clipboard_history_cleaned), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.fragment_action_button).performClick();
        assertEquals(app.getString(R.string.history_clean_clipboard_empty_content), ShadowToast.getTextOfLatestToast());
    }

    public static File file(File downloads, String name, int size) throws Exception {
        File file = new File(downloads, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Taps a row of the history screen and starts the screen it asks for. */
    public static <T extends android.app.Activity> T open(int row, Class<T> type) {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        history.findViewById(row).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Taps CLEAN and confirms in the dialog it opens. */
    public static void cleanSelected(DownloadedFilesActivity screen) {
        screen.findViewById(R.id.fragment_action_button).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment clean = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CLEAN");
        clean.getDialog().findViewById(R.id.button_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The tab page at position; the pager keeps pages alive, so each is looked up by tab. */
    public static View page(DownloadedFilesActivity screen, int position) {
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.downloads_view_pager);
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return fragment.getView();
    }

    public static List<String> names(DownloadedFilesActivity screen, int tab) {
        List<View> views = new ArrayList<>();
        collect(page(screen, tab), R.id.item_file_name, views);
        List<String> names = new ArrayList<>();
        for (View view : views) {
            names.add(((TextView) view).getText().toString());
        }
        Collections.sort(names);
        return names;
    }

    public static CheckBox fileCheckBox(DownloadedFilesActivity screen, int tab, String name) {
        List<View> views = new ArrayList<>();
        collect(page(screen, tab), R.id.item_file_selected, views);
        for (View box : views) {
            if (name.contentEquals(((TextView) ((View) box.getParent()).findViewById(R.id.item_file_name)).getText())) {
                return (CheckBox) box;
            }
        }
        throw new AssertionError("no file " + name);
    }

    public static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Runs the main looper's due work while the scan runs on its own thread. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
