/*
 * Starts the system uninstall screen for each app checked in the installed list, using one DELETE
 * intent per package.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import apps.arcapps.cleaner.feature.appmanager.PackageItem;

import java.util.List;

/**
 * 卸载事件监听
 */
final class UninstallClickListener implements View.OnClickListener {
    final InstalledFragment fragment;

    UninstallClickListener(InstalledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // takeCheckedItems supplies the selection, so with nothing checked no activity starts.
        List<PackageItem> choices = fragment.adapter.takeCheckedItems();
        for (int i = 0; i < choices.size(); i++) {
            PackageItem choice = choices.get(i);
            // The package URI names the app the uninstall screen acts on.
            Intent intent = new Intent("android.intent.action.DELETE",
                    Uri.fromParts("package", choice.packageName, null));
            fragment.startActivity(intent);
        }
    }
}
