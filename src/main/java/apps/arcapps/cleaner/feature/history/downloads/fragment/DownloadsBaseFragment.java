/*
 * Base class for the download tabs, holding their shared file-opening logic. For an apk, openFile
 * shows an install dialog. For anything else it starts an ACTION_VIEW intent, and if that start
 * throws, it retries once with a MIME type chosen from the extension. GetPixelFromDips converts dp
 * to pixels for the subclasses' indicator bounds. One dialog listener is created per fragment and
 * handed to every install dialog.
 */
package apps.arcapps.cleaner.feature.history.downloads.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import apps.arcapps.cleaner.feature.history.downloads.FileInstallCleanDialog;
import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;

public abstract class DownloadsBaseFragment extends Fragment {

    /**
     * Created with this fragment at construction and reused by each install dialog that openFile
     * shows.
     */
    private FileInstallCleanDialog.FileActionListener dialogListener = new DownloadsBaseDialogListener(this);

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

    }

    public DownloadsBaseFragment() {
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast truncates. Example: 155 dp at
     * density 2.625 is 406.875, plus 0.5 gives 407.375, which casts to 407.
     */
    public int GetPixelFromDips(float dips) {
        Resources r = getResources();
        return (int) (dips * r.getDisplayMetrics().density + 0.5f);
    }

    public void openFile(FileBaseModel clickedFile) {
        // This is an exact, case-sensitive match, so only "apk" opens the install dialog.
        // Everything else goes to an ACTION_VIEW intent. A null extension throws.
        if (clickedFile.extension.equals("apk")) {
            FileInstallCleanDialog dialog = FileInstallCleanDialog.newInstance(getActivity().getApplicationContext(), FileInstallCleanDialog.Action.INSTALL, 1, clickedFile.size, clickedFile.path, dialogListener);
            // The INSTALL action's name serves as the dialog's fragment tag.
            dialog.show(getFragmentManager(), FileInstallCleanDialog.Action.INSTALL.name());
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The first attempt builds its MIME type as type + "/" + extension.
            intent.setDataAndType(Uri.parse(clickedFile.sourcePath), clickedFile.type + "/" + clickedFile.extension);
            // FLAG_ACTIVITY_NEW_TASK starts the viewer in a task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivity throws when no app handles the intent. The catch then retries once
            // with a type chosen from the extension.
            try {
                startActivity(intent);
            } catch (Throwable e) {
                // Retry with a MIME type guessed from the file extension
                Uri data = Uri.parse(clickedFile.sourcePath);
                String extension = clickedFile.extension;
                // The checks use contains, not equals, and run in order, so the first match wins.
                // Example: "docx" contains "doc" and takes the msword branch, and "pptx" matches
                // "ppt".
                if (extension.contains("doc") || extension.contains("docx")) {
                    intent.setDataAndType(data, "application/msword");
                } else if (extension.contains("pdf")) {
                    intent.setDataAndType(data, "application/pdf");
                } else if (extension.contains("ppt") || extension.contains("pptx")) {
                    intent.setDataAndType(data, "application/vnd.ms-powerpoint");
                } else if (extension.contains("xls") || extension.contains("xlsx")) {
                    intent.setDataAndType(data, "application/vnd.ms-excel");
                } else if (extension.contains("zip")) {
                    intent.setDataAndType(data, "application/zip");
                } else if (extension.contains("rar")) {
                    intent.setDataAndType(data, "application/rar");
                } else if (extension.contains("rtf")) {
                    intent.setDataAndType(data, "application/rtf");
                } else if (extension.contains("wav") || extension.contains("mp3")) {
                    intent.setDataAndType(data, "audio/x-wav");
                } else if (extension.contains("gif")) {
                    intent.setDataAndType(data, "image/gif");
                } else if (extension.contains("jpg") || extension.contains("jpeg") || extension.contains(".png")) {
                    intent.setDataAndType(data, "image/jpeg");
                } else if (extension.contains("txt")) {
                    intent.setDataAndType(data, "text/plain");
                } else if (extension.contains("3gp") || extension.contains("mpg") || extension.contains(".mpeg") || extension.contains("mpe") || extension.contains("mp4") || extension.contains(".avi")) {
                    intent.setDataAndType(data, "video/*");
                } else {
                    intent.setDataAndType(data, "");
                }
                try {
                    // If this second start also throws, the error is caught and nothing further
                    // happens for that click.
                    startActivity(intent);
                } catch (Throwable e1) {

                }
            }
        }
    }
}
