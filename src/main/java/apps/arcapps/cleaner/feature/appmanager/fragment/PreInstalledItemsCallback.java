package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.view.View;

import apps.arcapps.cleaner.feature.appmanager.AppSizeLoader;
import apps.arcapps.cleaner.feature.appmanager.PackageItem;

import java.util.List;

/**
 * 所加载item回调
 */
final class PreInstalledItemsCallback implements AppSizeLoader.SizesLoadedListener {
    final PreInstalledLoadListener outer;

    PreInstalledItemsCallback(PreInstalledLoadListener outer) {
        this.outer = outer;
    }

    /**
     * Hides the spinner and shows all items, then registers the repository observer so changes
     * arrive only after the initial list. Sizes that arrive after onDestroyView are dropped, so the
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
