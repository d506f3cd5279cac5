/*
 * Shows downloaded documents in an expandable list, with a placeholder when there are none.
 * onCreateView binds the views, registers with DownloadsManager, fills the adapter from
 * getDocumentFiles and shows the placeholder if isEmpty finds no DOCUMENT item. It then sets the
 * indicator bounds, expands all groups and installs the click listener. DownloadsManager callbacks
 * tagged DOCUMENT replace the adapter data and toggle the placeholder. onDestroyView unregisters
 * the fragment.
 */
package apps.arcapps.cleaner.feature.history.downloads.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.history.downloads.DownloadsManager;
import apps.arcapps.cleaner.feature.history.downloads.FilesDataAdapter;
import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class DocumentFilesFragment extends DownloadsBaseFragment implements DownloadsManager.DownloadsListener {

    @BindView(R.id.downloaded_files_expandable_list_view)
    ExpandableListView expandableListView;

    @BindView(R.id.empty_files)
    LinearLayout emptyContainer;


    /**
     * Package-visible so DocumentFilesClickListener can fetch the clicked child. It is null until
     * onCreateView runs.
     */
    FilesDataAdapter adapter;
    private ArrayList<ArrayList<FileBaseModel>> documents = new ArrayList<>();
    private DownloadsManager downloadsManager = DownloadsManager.getInstance();

    public DocumentFilesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_downloaded_files, container, false);
        ButterKnife.bind(this, rootView);

        // Paired with removeListener in onDestroyView.
        downloadsManager.addListener(this);

        ArrayList<ArrayList<FileBaseModel>> list = downloadsManager.getDocumentFiles();
        adapter = new FilesDataAdapter(getContext(), list);
        expandableListView.setAdapter(adapter);

        // The placeholder is only made visible here; updateAllItems is what hides it. The adapter
        // still receives the full list even when the placeholder shows.
        if (isEmpty(list))
            emptyContainer.setVisibility(View.VISIBLE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The bounds run from 155 dp to 125 dp short of the screen width. Before API 18 the
        // absolute setter is used, and after that the layout-direction-aware one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            expandableListView.setIndicatorBounds(width - GetPixelFromDips(155), width - GetPixelFromDips(125));
        else
            expandableListView.setIndicatorBoundsRelative(width - GetPixelFromDips(155), width - GetPixelFromDips(125));

        // Must follow setAdapter because it reads the group count from the adapter.
        expandAllGroups();

        expandableListView.setOnChildClickListener(new DocumentFilesClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        downloadsManager.removeListener(this);
    }

    /**
     * Expands groups 0 through getGroupCount()-1. With zero groups it does nothing.
     */
    private void expandAllGroups() {
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * Returns true for null, for no groups, and when no item's fileType is DOCUMENT, even if other
     * items exist. A null inner list throws NullPointerException.
     */
    private static boolean isEmpty(ArrayList<ArrayList<FileBaseModel>> allFiles) {
        if (allFiles == null)
            return true;

        for (ArrayList<FileBaseModel> list : allFiles) {
            for (FileBaseModel item : list) {
                if (item.fileType == FileBaseModel.Type.DOCUMENT) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void updateAllItems(ArrayList<ArrayList<FileBaseModel>> data, FileBaseModel.Type type) {
        if (type == FileBaseModel.Type.DOCUMENT) {
            // Empty data empties the adapter and shows the placeholder. Non-empty data hides it,
            // reloads the adapter and expands all groups again.
            if (isEmpty(data)) {
                emptyContainer.setVisibility(View.VISIBLE);
                // An empty list replaces the data, so the adapter holds nothing once isEmpty
                // rejects the update.
                adapter.updateData(new ArrayList<ArrayList<FileBaseModel>>());
            } else {
                emptyContainer.setVisibility(View.GONE);
                adapter.updateData(data);
                expandAllGroups();
            }
        }
    }

    @Override
    public void updateSelectedItemsSize(String size) {

    }

    @Override
    public void isDownloadsEmpty(boolean isEmpty) {
        // Only a non-empty notice refreshes the adapter. An empty notice changes neither the
        // adapter nor the placeholder.
        if (!isEmpty) {
            adapter.notifyDataSetChanged();
        }
    }
}
