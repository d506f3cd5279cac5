/*
 * Tests the downloaded-files and clipboard screens opened from HistoryActivity, and the
 * DownloadsManager scan behind the first. setUp points external storage at a TemporaryFolder,
 * creates its Downloads folder and grants storage permission. Files are made by file with a given
 * byte count. Screens are read through page, names and views, which walk the shown views of one
 * ViewPager tab, and cleanSelected drives the confirm dialog. As the expected names show, tab 0
 * lists all files, 1 media, 2 documents and 3 the rest.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.history.clipboard.ClipboardActivity;
import apps.arcapps.cleaner.feature.history.HistoryActivity;
import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static apps.arcapps.cleaner.sdk.UpdateTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** History clean (job J7): downloaded files and the clipboard, reached from HistoryActivity, and their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HistoryCleanTest {
    /**
     * Milliseconds in an hour, used to age files with setLastModified.
     */
    private static final long HOUR = 3600L * 1000;
    @Rule public TemporaryFolder storage = new TemporaryFolder();
    private File downloads;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // Because of the line above, this resolves to a Downloads folder inside the temporary
        // root, so each test sees only its own files.
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clears the DownloadsManager instance, so getInstance in the scan test and the screens
        // start from an empty manager.
        DownloadsManager.clearInstance();
    }

    @Test
    public void downloadTabsGroupFilesByKindAndDeletingSelectedRemovesThem() throws Exception {
        // One file per kind: jpg and mp3 are media, pdf is a document, zip is other.
        File photo = file(downloads, "photo.jpg", 100), song = file(downloads, "song.mp3", 200),
                report = file(downloads, "report.pdf", 300), archive = file(downloads, "archive.zip", 400);
        final DownloadedFilesActivity screen = open(R.id.history_clean_downloaded_files_item, DownloadedFilesActivity.class);
        // await polls until the scan has filled the all-files tab.
        await(() -> names(screen, 0).size() == 4);
        // Names are shown without their extensions; names sorts them.
        assertEquals("[archive, photo, report, song]", names(screen, 0).toString());
        assertEquals("[photo, song]", names(screen, 1).toString());
        assertEquals("[report]", names(screen, 2).toString());
        assertEquals("[archive]", names(screen, 3).toString());

        // The two ticks are on different tabs, yet one clean removes both files.
        fileCheckBox(screen, 1, "photo").performClick();
        fileCheckBox(screen, 3, "archive").performClick();
        cleanSelected(screen);
        assertFalse(photo.exists() || archive.exists());
        assertTrue(song.exists() && report.exists());
        assertEquals("[report, song]", names(screen, 0).toString());
        // The CLEANED dialog fragment being present shows the clean finished.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("CLEANED"));
    }

    @Test
    public void clearingTheClipboardEmptiesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "my password 1234"));
        ClipboardActivity screen = open(R.id.history_clean_clipboard_item, ClipboardActivity.class);
        TextView data = screen.findViewById(R.id.clipboard_data);
        assertEquals("my password 1234", data.getText().toString());

        screen.findViewById(R.id.fragment_action_button).performClick();
        // The clip is replaced by an empty text, not removed, so getItemAt(0) still returns an
        // item.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).coerceToText(app).toString());
        assertEquals(View.GONE, data.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_clipboard_data_text).getVisibility());
        assertEquals(app.getString(R.string.history_clean_clipboard_history_cleaned), ShadowToast.getTextOfLatestToast());
        // A second tap on an empty clipboard shows the empty-content toast instead of the cleaned
        // one.
        screen.findViewById(R.id.fragment_action_button).performClick();
        assertEquals(app.getString(R.string.history_clean_clipboard_empty_content), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanSortsFilesByKindAndAge() throws Exception {
        long now = System.currentTimeMillis();
        file(downloads, "IMG.JPG", 10);
        // Ages of 30, 72 and 240 hours put these files in age groups 1, 2 and 3 of each list,
        // while fresh files stay in group 0, as the assertions below expect.
        file(downloads, "clip.mp4", 20).setLastModified(now - 30 * HOUR);
        file(downloads, "notes.txt", 30).setLastModified(now - 72 * HOUR);
        file(downloads, "data.tar.gz", 40).setLastModified(now - 240 * HOUR);
        file(downloads, "README", 50);
        file(downloads, "app.apk", 60);
        // A folder with two PNGs: the expected lists show the folder as one other entry, not its
        // files.
        new File(downloads, "pics").mkdir();
        file(downloads, "pics/a.png", 5);
        file(downloads, "pics/b.png", 7);

        final DownloadsManager manager = DownloadsManager.getInstance();
        manager.scan(RuntimeEnvironment.getApplication().getPackageManager());
        await(() -> !manager.getAllFiles().isEmpty());
        // IMG.JPG counts as media despite its upper-case extension.
        assertEquals("[[IMG], [clip], [], []]", groupNames(manager.getMediaFiles()));
        assertEquals("[[], [], [notes], []]", groupNames(manager.getDocumentFiles()));
        // app.apk keeps its extension in the shown name, while data.tar.gz is shown as data.
        assertEquals("[[README, app.apk, pics], [], [], [data]]", groupNames(manager.getOtherFiles()));
        assertEquals("[[IMG, README, app.apk, pics], [clip], [notes], [data]]", groupNames(manager.getAllFiles()));
        for (FileBaseModel file : manager.getOtherFiles().get(0)) {
            // The folder's size is its files' 5 + 7 = 12 bytes; README, which has no extension,
            // gets the type string given here, and the apk gets Application.
            String expected = file.name.equals("pics") ? "Folder 12" : file.name.equals("README") ? "unkown 50" : "Application 60";
            assertEquals(expected, file.type + " " + file.size);
        }
        // For data.tar.gz the name stops at the first dot while the extension is taken after the
        // last.
        assertEquals("gz", manager.getOtherFiles().get(3).get(0).extension);
    }

    /**
     * Sorts each group's names so the result does not depend on scan order; for example, the media
     * lists come out as "[[IMG], [clip], [], []]".
     */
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
    /**
     * Writes size zero bytes, so each file's length is exactly the given size.
     */
    private static File file(File folder, String name, int size) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Taps a row of the history screen and starts the screen it asks for. */
    private static <T extends Activity> T open(int row, Class<T> type) {
        // Builds the history screen, taps the row and checks that the started intent targets the
        // requested class before starting that screen with it.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        history.findViewById(row).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Lets work that the new screen posted to the main looper run before the caller reads it.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Taps CLEAN and confirms in the dialog it opens. */
    private static void cleanSelected(DownloadedFilesActivity screen) {
        screen.findViewById(R.id.fragment_action_button).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is found by its tag once the idle above has committed the fragment.
        DialogFragment clean = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CLEAN");
        clean.getDialog().findViewById(R.id.button_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The shown tab's page. */
    private static View page(DownloadedFilesActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.downloads_view_pager);
        // Switching without smooth scroll and then idling makes the tab's page settle at once.
        pager.setCurrentItem(tab, false);
        ShadowLooper.idleMainLooper();
        // The adapter's instantiateItem supplies the tab's fragment, whose view is the page that
        // is searched.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    private static List<String> names(DownloadedFilesActivity screen, int tab) {
        List<String> names = new ArrayList<>();
        // Only rows that are actually shown are read, so hidden rows never add names.
        for (View view : views(page(screen, tab), R.id.item_file_name)) {
            names.add(((TextView) view).getText().toString());
        }
        Collections.sort(names);
        return names;
    }

    private static CheckBox fileCheckBox(DownloadedFilesActivity screen, int tab, String name) {
        for (View box : views(page(screen, tab), R.id.item_file_selected)) {
            // Matches the name view inside the check box's parent row; if no row matches, the
            // AssertionError carries the missing file's name.
            if (name.contentEquals(((TextView) ((View) box.getParent()).findViewById(R.id.item_file_name)).getText())) {
                return (CheckBox) box;
            }
        }
        throw new AssertionError(name);
    }

    /** The shown views with this id under root, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    @Test
    public void afterACleanEachRemainingFileShowsOnce() throws Exception {
        long now = System.currentTimeMillis();
        file(downloads, "photo.jpg", 100);
        // Photo is fresh, clip is 30 hours old and song 72, so the three land in different age
        // groups of the media tab.
        file(downloads, "clip.mp4", 200).setLastModified(now - 30 * HOUR);
        file(downloads, "song.mp3", 300).setLastModified(now - 72 * HOUR);
        final DownloadedFilesActivity screen = open(R.id.history_clean_downloaded_files_item, DownloadedFilesActivity.class);
        await(() -> names(screen, 1).size() == 3);
        fileCheckBox(screen, 1, "photo").performClick();
        fileCheckBox(screen, 1, "clip").performClick();
        cleanSelected(screen);
        // A remaining file listed twice would give [song, song], so these checks catch duplicates
        // on both the media tab and the all-files tab.
        assertEquals("[song]", names(screen, 1).toString());
        assertEquals("[song]", names(screen, 0).toString());
    }

    @Test
    public void storageIsAskedForDespiteAContactsRationaleAndExtensionsIgnoreCase() throws Exception {
        file(downloads, "INVOICE.PDF", 100);
        file(downloads, "APP.APK", 200);
        Application app = RuntimeEnvironment.getApplication();
        // Storage is denied before the screen opens, so opening it has to ask.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Contacts were once declined in Call & SMS
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        final DownloadedFilesActivity screen = open(R.id.history_clean_downloaded_files_item, DownloadedFilesActivity.class);
        // The request is read from the shadow activity, and its first permission must be storage.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand after granting, as the system would deliver it after the
        // user agreed.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        await(() -> names(screen, 0).size() == 2);
        // INVOICE.PDF is treated as a document despite its upper-case extension, and APP.APK keeps
        // its extension in the shown name.
        assertEquals("[INVOICE]", names(screen, 2).toString());
        assertEquals("[APP.APK]", names(screen, 3).toString());
        // a tap on the document asks to view it as a PDF
        View row = views(page(screen, 2), R.id.item_file_name).get(0);
        ExpandableListView list = page(screen, 2).findViewById(R.id.downloaded_files_expandable_list_view);
        // The row's flat position comes from the list itself, so the click reaches the same row a
        // tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        // The started viewer intent carries the PDF MIME type.
        assertEquals("application/pdf", shadowOf(screen).getNextStartedActivity().getType());
    }
}
