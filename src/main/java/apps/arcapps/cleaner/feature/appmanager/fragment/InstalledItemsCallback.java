package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.view.View;

import apps.arcapps.cleaner.feature.appmanager.AppSizeLoader;
import apps.arcapps.cleaner.feature.appmanager.PackageItem;

import java.util.List;

final class InstalledItemsCallback implements AppSizeLoader.SizesLoadedListener {
    final InstalledLoadListener outer;

    InstalledItemsCallback(InstalledLoadListener outer) {
        this.outer = outer;
    }

    /**
     * The repository observer is registered only after the initial list is set, so change events
     * apply on top of a loaded list. Sizes that arrive after onDestroyView are dropped, so the
     * observer it removed is not registered again.
     */
    @Override
    public final void onSizesLoaded(List<PackageItem> packages) {
        if (outer.fragment.getView() == null) {
            return;
        }
        outer.fragment.progressBar.setVisibility(View.GONE);
        outer.fragment.adapter.setItems(packages);
        outer.fragment.repository.addListener(outer.fragment.repositoryObserver);
    }
}
