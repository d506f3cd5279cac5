/*
 * Opens the system app-details settings screen for each app checked in the preinstalled list,
 * starting one activity per checked package.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import apps.arcapps.cleaner.feature.appmanager.PackageItem;

import java.util.List;

/**
 * app详情按键点击事件监听，跳转到应用详情设置页面
 */
final class AppDetailsClickListener implements View.OnClickListener {
    final PreInstalledFragment fragment;

    AppDetailsClickListener(PreInstalledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View button) {
        // takeCheckedItems supplies the selection, so with nothing checked no screen opens.
        List<PackageItem> appsToShowDetails = fragment.adapter.takeCheckedItems();
        for (int i = 0; i < appsToShowDetails.size(); i++) {
            PackageItem choice = appsToShowDetails.get(i);
            // The package URI names the app whose settings screen is shown.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", choice.packageName, null));
            fragment.startActivity(intent);
        }
    }
}
