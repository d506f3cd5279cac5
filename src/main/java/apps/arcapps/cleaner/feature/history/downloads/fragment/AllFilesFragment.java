package apps.arcapps.cleaner.feature.history.downloads.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.history.downloads.DownloadsManager;
import apps.arcapps.cleaner.feature.history.downloads.FilesDataAdapter;
import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class AllFilesFragment extends DownloadsBaseFragment implements DownloadsManager.DownloadsListener {

    @BindView(R.id.downloaded_files_expandable_list_view)
    ExpandableListView expandableListView;

    /**
     * Package-visible so AllFilesClickListener can fetch the clicked child. It is null until
     * onCreateView runs.
     */
    FilesDataAdapter adapter;
    private DownloadsManager downloadsManager = DownloadsManager.getInstance();

    public AllFilesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_downloaded_files, container, false);
        // Must come before any use of expandableListView, which stays null until binding.
        ButterKnife.bind(this, rootView);

        // Paired with removeListener in onDestroyView.
        downloadsManager.addListener(this);

        ArrayList<ArrayList<FileBaseModel>> list = downloadsManager.getAllFiles();
        adapter = new FilesDataAdapter(getContext(), list);
        expandableListView.setAdapter(adapter);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The indicator sits between 155 dp and 125 dp from the right edge. Example: on a 1080 px
        // wide screen at density 3, the bounds are 1080-465=615 and 1080-375=705. From API 18 the
        // relative setter is used, which follows layout direction.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            expandableListView.setIndicatorBounds(width - GetPixelFromDips(155), width - GetPixelFromDips(125));
        else
            expandableListView.setIndicatorBoundsRelative(width - GetPixelFromDips(155), width - GetPixelFromDips(125));

        // Must follow setAdapter because it reads the group count from the adapter.
        expandAllGroups();

        expandableListView.setOnChildClickListener(new AllFilesClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        downloadsManager.removeListener(this);
    }

    private void expandAllGroups() {
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public void updateAllItems(ArrayList<ArrayList<FileBaseModel>> data, FileBaseModel.Type type) {
        // Groups are expanded again after the reload so that newly added groups open as well.
        if (type == FileBaseModel.Type.ALL) {
            adapter.updateData(data);
            expandAllGroups();
        }
    }

    @Override
    public void updateSelectedItemsSize(String size) {
    }

    @Override
    public void isDownloadsEmpty(boolean isEmpty) {
        if (!isEmpty) {
            adapter.notifyDataSetChanged();
        }
    }

}
