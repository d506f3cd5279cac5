/*
 * Renders the junk scan's loading list: each CacheGroupSectionItem becomes a header row showing a
 * section icon, name, formatted cache size and a progress bar that turns into a done icon once
 * isLoading is false. Children are counted from each group's groupItems, but rows are drawn only
 * for groups. Header views are reused through a GroupLoadingHolder kept in the view's tag, and
 * getGroupView writes the chosen icon and name back into the group item.
 */
package apps.arcapps.cleaner.feature.junk;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.junk.model.CacheGroupSectionItem;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.cleaner.utils.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * A custom adapter used with {@link android.widget.ExpandableListView} to organize
 * junk items into sections: cache, residual junk, memory boost, and
 * APKs.
 */
public final class JunkMultiExpandableAdapter extends BaseExpandableListAdapter {

  private Context context;
  private List<CacheGroupSectionItem> groups;

  public JunkMultiExpandableAdapter(Context context, List<CacheGroupSectionItem> groups) {
    this.context = context;
    this.groups = groups;
  }

  @Override
  public int getGroupCount() {
    // A null group list counts as empty.
    return (groups != null ? groups.size() : 0);
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // groupPosition must be in range when groups is set, since List.get throws otherwise.
    return (groups != null ? groups.get(groupPosition).groupItems.size() : 0 );
  }

  @Override
  public Object getGroup(int groupPosition) {
    return getGroupItem(groupPosition);
  }

  /**
   * Typed accessor used by getGroupView and by the tasks that clear isLoading on group 0.
   */
  public CacheGroupSectionItem getGroupItem(int groupPosition) {
    return (groups != null ? groups.get(groupPosition) : null);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return (groups != null ? groups.get(groupPosition).groupItems.get(childPosition) : null);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are the positions themselves, and hasStableIds below reports them as stable.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    // Inflates a fresh row only when no recycled view is passed; inflating with a null parent
    // means the layout root's layout params are not applied.
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(R.layout.item_junk_group_loading, null);
    }

    GroupLoadingHolder holder = (GroupLoadingHolder) convertView.getTag();

    // A recycled row already carries its holder in the tag, so view lookup and font setup run once
    // per inflated row.
    if (holder == null) {
      holder = new GroupLoadingHolder(convertView);
      convertView.setTag(holder);
    }

    CacheGroupSectionItem group = this.getGroupItem(groupPosition);
    // Icon and name are recomputed from type on every draw and stored on the group; an unknown
    // type gets resource 0 and an empty name.
    switch (group.type) {
      case CACHE_JUNK:
        group.resourceId = R.drawable.icon_junkload_cache;
        break;
      case OBSOLETE_APK:
        group.resourceId = R.drawable.icon_junkload_apk;
        break;
      case RESIDUAL_JUNK:
        group.resourceId = R.drawable.icon_junkload_residual;
        break;
      case MEMORY_BOOST:
        group.resourceId = R.drawable.icon_junkload_memory;
        break;
      default:
        group.resourceId = 0;
        break;
    }
    switch (group.type) {
      case CACHE_JUNK:
        group.name = context.getString(R.string.junk_loading_section_cache_junk);
        break;
      case OBSOLETE_APK:
        group.name = context.getString(R.string.junk_loading_section_obsolete_apks);
        break;
      case RESIDUAL_JUNK:
        group.name = context.getString(R.string.junk_loading_section_residual_junk);
        break;
      case MEMORY_BOOST:
        group.name = context.getString(R.string.junk_loading_section_memory_boost);
        break;
      default:
        group.name = "";
        break;
    }
    holder.icon.setImageResource(group.resourceId);
    holder.name.setText(group.name);
    holder.size.setText(Formatter.formatFileSize(context, group.cacheSize));

    // Only the finished state is applied here: when isLoading is false the progress bar is hidden
    // and the done icon shown.
    if (!group.isLoading) {
      ViewUtils.hide(holder.progress);
      ViewUtils.show(holder.completeIcon);
    }

    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    return convertView;
  }

  /**
   * View holder for one header row; the constructor binds its fields through Butter Knife and then
   * applies the app's typeface to the size text.
   */
  static class GroupLoadingHolder {
    @BindView(R.id.junk_loading_item_icon) ImageView icon;
    @BindView(R.id.junk_loading_item_name) TextView name;
    @BindView(R.id.junk_loading_item_complete) ImageView completeIcon;
    @BindView(R.id.junk_loading_item_size) TextView size;
    @BindView(R.id.junk_loading_item_progress) ProgressBar progress;

    public GroupLoadingHolder(View view) {
      ButterKnife.bind(this, view);
      FontManager.applyTypeface(view.getContext().getAssets(), size);
    }
  }
}
