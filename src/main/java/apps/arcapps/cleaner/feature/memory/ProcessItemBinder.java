/*
 * Renders ProcessInfo items as app rows in the multitype list. createViewHolder inflates a row and
 * sets the font of its size text. bindViewHolder fills in the name, icon, size and check state for
 * each item. It also attaches a CheckClickListener that sends toggles to the callback given to the
 * constructor.
 */
package apps.arcapps.cleaner.feature.memory;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.ClassBinder;
import apps.arcapps.cleaner.ui.view.CheckableRelativeLayout;
import apps.arcapps.cleaner.utils.FileSizeUtils;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.cleaner.utils.PackageUtils;

import butterknife.ButterKnife;

public final class ProcessItemBinder implements ClassBinder {

    MemoryCallbacks.ProcessCheckCallback listener;

    @Override
    public final void bindViewHolder(BinderViewHolder holder, @NonNull Object item) {
        ProcessInfo processInfo = (ProcessInfo) item;
        Context context = holder.itemView.getContext();

        // Views are looked up by id on every bind rather than kept in the holder.
        TextView itemName = ButterKnife.findById(holder.itemView, R.id.item_app_list_name);
        TextView itemSize = ButterKnife.findById(holder.itemView, R.id.item_app_list_size);
        ImageView itemIcon = ButterKnife.findById(holder.itemView, R.id.item_app_list_icon);
        CheckableRelativeLayout base = ButterKnife.findById(holder.itemView, R.id.item_app_list_base);

        // processName is used as the package name. If no such package exists, the exception is
        // printed and the name and icon views keep whatever they showed before.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(processInfo.processName, 0);
            itemName.setText(context.getPackageManager().getApplicationLabel(appInfo));
            itemIcon.setImageDrawable(PackageUtils.getCachedIcon(appInfo.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        base.setChecked(processInfo.check);
        // Memory is multiplied by 1024 before formatting, and zero or negative values show an
        // empty size.
        if (processInfo.memory > 0) {
            itemSize.setText(FileSizeUtils.formatFileSize(context, processInfo.memory * 1024));
        } else {
            itemSize.setText("");
        }
        // A new listener replaces the previous one on each bind, so the row always toggles the
        // item it currently shows.
        base.setOnClickListener(new CheckClickListener(this, processInfo));
    }

    public ProcessItemBinder(MemoryCallbacks.ProcessCheckCallback listener) {
        super();

        this.listener = listener;
    }

    @Override
    public final Class<? extends ProcessInfo>[] getClasses() {
        // Only ProcessInfo is declared, so this binder handles items of that class.
        return new Class[]{ProcessInfo.class};
    }

    @Override
    public final BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.item_app_list, parent, false);
        TextView itemSize = ButterKnife.findById(v, R.id.item_app_list_size);
        FontManager.applyTypeface(v.getContext().getAssets(), itemSize);
        return new BinderViewHolder(v);
    }

}
