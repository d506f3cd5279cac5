/*
 * Feeds an expandable list of downloaded files grouped by time: today, yesterday, this week and
 * other time. The constructor and updateData copy the incoming groups, then buildGroups keeps only
 * the non-empty ones and creates a matching header for each, so groupItems and fileGroups stay
 * index-aligned. Group rows show the header, the summed size of their files and a checkbox ticked
 * when every file in the group is selected; child rows show name, type, size, an icon and a
 * per-file checkbox. Selection state lives in the shared DownloadsManager instance and is changed
 * through FolderCheckListener and FileCheckListener.
 */
package apps.arcapps.cleaner.feature.history.downloads;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.history.downloads.model.FileBaseModel;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FilesDataAdapter extends BaseExpandableListAdapter {
    /**
     * Headers for the kept groups; entry i titles fileGroups entry i after buildGroups.
     */
    private ArrayList<GroupItem> groupItems = new ArrayList<>();
    /**
     * Holds the raw incoming groups only until buildGroups replaces it with the kept ones.
     */
    ArrayList<ArrayList<FileBaseModel>> fileGroups;
    /**
     * Singleton selection store, read whenever checkboxes are bound.
     */
    DownloadsManager selectionManager = DownloadsManager.getInstance();
    private Context context;

    /**
     * The outer list is copied, but the inner group lists are shared with the caller.
     */
    public FilesDataAdapter(Context context, ArrayList<ArrayList<FileBaseModel>> list) {
        super();
        this.context = context;
        fileGroups = new ArrayList<>();
        fileGroups.addAll(list);

        buildGroups();
    }

    // Keeps only the non-empty groups (today, yesterday, this week, other time) with their headers
    private void buildGroups() {
        // A non-empty input must hold at least four groups in the order today, yesterday, week,
        // other, since indexes 1 to 3 are read without a size check. Example: [[], [a, b], [],
        // [c]] yields the headers yesterday and other time with the groups [a, b] and [c].
        ArrayList<ArrayList<FileBaseModel>> groupList = new ArrayList<>();

        if (fileGroups != null && !fileGroups.isEmpty() && !isEmptyGroup(fileGroups.get(0))) {
            GroupItem dlHeader = new GroupItem();
            dlHeader.title = context.getResources().getString(R.string.history_clean_dlfiles_today);

            groupItems.add(dlHeader);
            groupList.add(fileGroups.get(0));
        }

        if (fileGroups != null && !fileGroups.isEmpty() && !isEmptyGroup(fileGroups.get(1))) {
            GroupItem dlHeader = new GroupItem();
            dlHeader.title = context.getResources().getString(R.string.history_clean_dlfiles_yesterday);

            groupItems.add(dlHeader);
            groupList.add(fileGroups.get(1));
        }

        if (fileGroups != null && !fileGroups.isEmpty() && !isEmptyGroup(fileGroups.get(2))) {
            GroupItem dlHeader = new GroupItem();
            dlHeader.title = context.getResources().getString(R.string.history_clean_dlfiles_week);

            groupItems.add(dlHeader);
            groupList.add(fileGroups.get(2));
        }

        if (fileGroups != null && !fileGroups.isEmpty() && !isEmptyGroup(fileGroups.get(3))) {
            GroupItem dlHeader = new GroupItem();
            dlHeader.title = context.getResources().getString(R.string.history_clean_dlfiles_other_time);

            groupItems.add(dlHeader);
            groupList.add(fileGroups.get(3));
        }

        // From here on fileGroups holds only kept groups, matching groupItems by index.
        fileGroups = groupList;
    }

    /**
     * Returns false at the first element found, and true for an empty list or when fileGroups is
     * null.
     */
    private boolean isEmptyGroup(ArrayList<FileBaseModel> list) {
        if (fileGroups != null) {
            for (FileBaseModel file : list) {
                return false;
            }
        }
        return true;
    }

    public final void updateData(ArrayList<ArrayList<FileBaseModel>> newPool) {
        // fileGroups here is the list buildGroups created, so clearing it leaves the caller's
        // earlier list alone.
        this.fileGroups.clear();
        this.fileGroups.addAll(newPool);
        // Headers must be cleared before buildGroups, which appends to groupItems; otherwise old
        // headers would stay and fall out of step with the groups.
        this.groupItems.clear();

        buildGroups();
        // Tells the list to ask again for counts and views.
        notifyDataSetChanged();
    }

    @Override
    public final int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public final int getChildrenCount(int i) {
        // Index i follows groupItems; an empty fileGroups gives zero children.
        return fileGroups.isEmpty() || fileGroups.get(i).isEmpty() ? 0 : fileGroups.get(i).size();
    }

    @Override
    public final Object getGroup(int i) {
        return groupItems.get(i);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return fileGroups.get(groupPosition).get(childPosition);
    }

    @Override
    public final long getGroupId(int i) {
        // Ids are positions and hasStableIds is false. After an update the list maps each expanded
        // group back by id, so every group needs its own.
        return i;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since only the position is returned.
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int i, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        // Rows are reused: a recycled view keeps its GroupHolder in the tag, so binding happens
        // once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_downloaded_files_group, viewGroup, false);
        }

        GroupHolder groupHolder;
        groupHolder = (GroupHolder) convertView.getTag();
        if (groupHolder == null) {
            groupHolder = new GroupHolder(convertView, context);
            convertView.setTag(groupHolder);
        }

        // Fallback text for an empty group; groups kept by buildGroups are non-empty when built,
        // so the sum below normally applies.
        String size = "0.0 B";
        if (!fileGroups.isEmpty() && !fileGroups.get(i).isEmpty()) {
            long groupSize = 0L;
            for (int j = 0; j < fileGroups.get(i).size(); j++) {
                // Sums raw sizes before formatting, e.g. files of 1024 and 2048 bytes give 3072 to
                // formatSize.
                groupSize += fileGroups.get(i).get(j).size;
            }
            size = DownloadsScanner.formatSize(groupSize);
        }
        groupHolder.groupSize.setText(size);
        groupHolder.groupName.setText((groupItems.get(i)).title);
        // A new listener is set on each bind so it carries the current group position.
        groupHolder.checkBox.setOnClickListener(new FolderCheckListener(this, i));

        CheckBox checkBox = groupHolder.checkBox;
        boolean isChecked = false;
        if (fileGroups.size() != 0) {
            List<FileBaseModel> currentGroup = fileGroups.get(i);
            // Ticked only when the group has files and the manager reports every one of them
            // selected.
            if (currentGroup.size() > 0 && selectionManager.areAllSelected(currentGroup)) {
                isChecked = true;
            }
        }
        checkBox.setChecked(isChecked);
        return convertView;
    }

    static class GroupHolder {
        @BindView(R.id.downloaded_files_group_check_box)
        CheckBox checkBox;
        @BindView(R.id.downloaded_files_group_name)
        AppCompatTextView groupName;
        @BindView(R.id.downloaded_files_group_size)
        TextView groupSize;

        public GroupHolder(View view, Context context) {
            ButterKnife.bind(this, view);
            FontManager.applyTypeface(context.getAssets(), groupSize);
        }
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_downloaded_files_child, viewGroup, false);
        }

        ChildHolder childHolder;
        childHolder = (ChildHolder) convertView.getTag();
        if (childHolder == null) {
            childHolder = new ChildHolder(convertView, context);
            convertView.setTag(childHolder);
        }

        childHolder.name.setText(fileGroups.get(groupPosition).get(childPosition).name);
        // Folders show their type alone; other files show type and extension, e.g. type image with
        // extension png gives "image - png".
        if (fileGroups.get(groupPosition).get(childPosition).type.equals("Folder")) {
            childHolder.type.setText(fileGroups.get(groupPosition).get(childPosition).type);
        } else {
            String format_type = fileGroups.get(groupPosition).get(childPosition).type + " - " + fileGroups.get(groupPosition).get(childPosition).extension;
            childHolder.type.setText(format_type);
        }

        childHolder.size.setText(DownloadsScanner.formatSize(fileGroups.get(groupPosition).get(childPosition).size));

        // Icon choice: apks use the model's icon with a generic fallback when it is null, images
        // with a path are loaded from the file by Picasso, and everything else uses the model's
        // icon.
        String filetype = fileGroups.get(groupPosition).get(childPosition).extension;
        if (filetype.equals("apk")) {
            if (fileGroups.get(groupPosition).get(childPosition).getIcon(context) != null) {
                childHolder.icon.setImageDrawable(fileGroups.get(groupPosition).get(childPosition).getIcon(context));
            } else {
                childHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_dlfiles_other));
            }
        } else if (fileGroups.get(groupPosition).get(childPosition).type.equals("image")) {
            String filePath = fileGroups.get(groupPosition).get(childPosition).path;
            if (filePath != null && !TextUtils.isEmpty(filePath)) {
                Picasso.with(context).load(new File(filePath)).into(childHolder.icon);
            } else {
                childHolder.icon.setImageDrawable(fileGroups.get(groupPosition).get(childPosition).getIcon(context));
            }
        } else {
            childHolder.icon.setImageDrawable(fileGroups.get(groupPosition).get(childPosition).getIcon(context));
        }

        FileBaseModel file = fileGroups.get(groupPosition).get(childPosition);
        childHolder.checkBox.setChecked(selectionManager.isSelected(file));
        // The checkbox state comes from the manager on each bind, so a reused row never keeps
        // another file's tick.
        childHolder.checkBox.setOnClickListener(new FileCheckListener(this, file));

        return convertView;
    }

    static class ChildHolder {
        @BindView(R.id.item_file_selected)
        CheckBox checkBox;
        @BindView(R.id.item_file_icon)
        ImageView icon;
        @BindView(R.id.item_file_name)
        TextView name;
        @BindView(R.id.item_file_size)
        TextView size;
        @BindView(R.id.item_file_type)
        TextView type;

        public ChildHolder(View view, Context context) {
            ButterKnife.bind(this, view);
            FontManager.applyTypeface(context.getAssets(), size);
        }
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }

    /**
     * Group header holding only its title text.
     */
    private final class GroupItem {
        String title;
    }
}
