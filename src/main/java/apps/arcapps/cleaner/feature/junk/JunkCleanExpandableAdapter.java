/*
 * Supplies an ExpandableListView with junk groups and their children. A group row shows the title,
 * the formatted total size, a check box that is checked only when every child is selected, and an
 * open or closed arrow. A child row shows a name, size, icon and check box, plus a container of
 * file rows whose visibility follows the child's filesShown flag. Binding writes back into the
 * model: a group's allSelected flag is recomputed and a child's icon is cached. Check-box clicks
 * go to GroupToggleListener or ChildToggleListener, each built with this adapter and the item.
 * Groups of the MEMORY_BOOST type replace the child's name, icon and size with data from
 * PackageManager.
 */
package apps.arcapps.cleaner.feature.junk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.junk.model.JunkChildItem;
import apps.arcapps.cleaner.feature.junk.model.JunkFileItem;
import apps.arcapps.cleaner.feature.junk.model.JunkGroupItem;
import apps.arcapps.cleaner.feature.memory.ProcessInfo;
import apps.arcapps.cleaner.utils.FileSizeUtils;
import apps.arcapps.cleaner.utils.PackageUtils;
import apps.arcapps.cleaner.utils.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public final class JunkCleanExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference; getGroups returns this same list, so changes made through either side are
     * seen by the other.
     */
    private ArrayList<JunkGroupItem> groups;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored only so getListView can return it.
     */
    private ExpandableListView listView;
    private PackageManager packageManager;
    /**
     * Package-private and set through setListener, so the toggle listeners that are handed this
     * adapter can reach it.
     */
    OnSelectionChangedListener listener;

    public JunkCleanExpandableAdapter(Context context, ExpandableListView listView,
                                      ArrayList<JunkGroupItem> groupData) {
        this.context = context;
        this.listView = listView;
        this.groups = groupData;
        this.inflater = LayoutInflater.from(context);
        this.packageManager = context.getPackageManager();
    }

    public final ExpandableListView getListView() {
        return listView;
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public final JunkGroupItem getGroup(int groupPosition) {
        return groups != null ? groups.get(groupPosition) : null;
    }

    @Override
    public final JunkChildItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children != null ? groups.get(groupPosition).children.get(childPosition) : null;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout parameters from XML are not
            // applied.
            convertView = inflater.inflate(R.layout.item_junk_group_section, null);
        }
        // A recycled row may already carry a holder in its tag; a new holder is bound only when
        // the tag is empty.
        holder = (GroupHolder) convertView.getTag();
        if (holder == null) {
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        }
        final JunkGroupItem groupItem = getGroup(groupPosition);
        holder.name.setText(groupItem.title);
        holder.size.setText(Formatter.formatFileSize(context, groupItem.totalSize));

        // The group is checked only when every child is checked
        boolean all = true;
        // An empty group skips the loop and stays checked. For children selected as true, false,
        // true, the loop stops at i = 1 with all set to false.
        for (int i = 0; i < getChildrenCount(groupPosition); i++) {
            JunkChildItem child = getChild(groupPosition, i);
            if (!child.selected) {
                all = false;
                break;
            }
        }
        // Drawing the row also updates the model's allSelected flag, so that flag is only as fresh
        // as the last time the row was drawn.
        groupItem.allSelected = all;
        holder.check.setChecked(groupItem.allSelected);
        // A fresh listener is set on every bind, so a recycled check box acts on the group and
        // position it now shows.
        holder.check.setOnClickListener(new GroupToggleListener(this, groupItem, groupPosition));
        if (isExpanded) {
            holder.arrow.setImageResource(R.drawable.btn_opened);
        } else {
            holder.arrow.setImageResource(R.drawable.btn_closed);
        }

        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View root;
        ChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_junk_child_base, null);
        }
        holder = (ChildHolder) convertView.getTag();
        if (holder == null) {
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }
        final JunkChildItem child = getChild(groupPosition, childPosition);
        holder.name.setText(child.subtitle);
        holder.size.setText(Formatter.formatFileSize(context, child.totalSize));
        holder.check.setChecked(child.selected);
        // The icon is fetched by groupKey only once and then cached on the child for later binds.
        if (child.icon == null) {
            child.icon = PackageUtils.getCachedIcon(child.groupKey);
        }
        holder.icon.setImageDrawable(child.icon);
        // The child's filesShown flag decides whether the file-row container is visible.
        if (child.filesShown) {
            ViewUtils.show(holder.childBase);
        } else ViewUtils.hide(holder.childBase);
        // Only selectable children get a click listener and file rows; for the others, clicks on
        // the check box are turned off.
        if (child.selectable) {
            holder.check.setClickable(true);
            holder.check.setOnClickListener(new ChildToggleListener(this, child));
            // File rows are built only when the container holds none or another child's rows, which
            // are removed first. Rows already built for this child are left unchanged.
            if (holder.childBase.getTag() != child) {
                holder.childBase.removeAllViews();
                holder.childBase.setTag(child);
                for (int i = 0; i < child.files.size(); i++) {
                    // Each file row shows its name, size, icon and checked state; no click
                    // listener is attached to its check box here.
                    root = inflater.inflate(R.layout.item_junk_child_list, null);
                    JunkFileItem file = child.files.get(i);
                    TextView size = ButterKnife.findById(root, R.id.junk_child_list_size);
                    ImageView icon = ButterKnife.findById(root, R.id.junk_child_list_icon);
                    CheckBox checkBox = ButterKnife.findById(root, R.id.junk_child_list_check_box);
                    TextView name = ButterKnife.findById(root, R.id.junk_child_list_name);
                    name.setText(file.name);
                    size.setText(Formatter.formatFileSize(context, file.size));
                    icon.setImageDrawable(file.icon);
                    checkBox.setChecked(file.selected);
                    holder.childBase.addView(root);
                }
            }
        } else {
            holder.check.setClickable(false);
        }
        // For memory-boost groups, the name becomes the app label, found by treating processName
        // as a package name. If that lookup fails, the subtitle and cached icon set above stay.
        if (getGroup(groupPosition).sectionType == JunkGroupItem.SectionType.MEMORY_BOOST) {
            ProcessInfo info = child.processInfo;
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(info.processName, 0);
                holder.name.setText(packageManager.getApplicationLabel(applicationInfo));
                holder.icon.setImageDrawable(PackageUtils.getCachedIcon(child.groupKey));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A total size of 0 or less shows an empty size text instead of a formatted zero.
            if (child.totalSize > 0) {
                holder.size.setText(FileSizeUtils.formatFileSize(context, child.totalSize));
            } else {
                holder.size.setText("");
            }
        }

        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int parentPosition, int childPosition) {
        return true;
    }

    public final ArrayList<JunkGroupItem> getGroups() {
        return groups;
    }

    public final void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the group row's views in the row's tag; GroupHolder_ViewBinding fills the fields.
     */
    static class GroupHolder {
        @BindView(R.id.junk_group_list_arrow_icon)
        ImageView arrow;
        @BindView(R.id.junk_group_list_check_box)
        CheckBox check;
        @BindView(R.id.junk_group_list_name)
        TextView name;
        @BindView(R.id.junk_group_list_size)
        TextView size;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Caches the child row's views in the row's tag; ChildHolder_ViewBinding fills the fields.
     */
    static class ChildHolder {
        @BindView(R.id.junk_child_list_check_box)
        CheckBox check;
        @BindView(R.id.junk_child_child_base)
        LinearLayout childBase;
        @BindView(R.id.junk_child_group_base)
        View groupBase;
        @BindView(R.id.junk_child_list_icon)
        ImageView icon;
        @BindView(R.id.junk_child_list_name)
        TextView name;
        @BindView(R.id.junk_child_list_size)
        TextView size;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Whatever is set here through setListener is stored in the package-private listener field.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
