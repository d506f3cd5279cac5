package apps.arcapps.cleaner.feature.gameboost;

import android.view.View;
import android.widget.AdapterView;

import apps.arcapps.cleaner.feature.appmanager.AppInfoBase;
import apps.arcapps.cleaner.feature.memory.MemoryTask;

final class GameboostItemClickListener implements AdapterView.OnItemClickListener {
    final GameboostActivity activity;

    GameboostItemClickListener(GameboostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Item clicks are ignored while boostStarted is true.
        if (!this.activity.boostStarted) {
            AppInfoBase item = (AppInfoBase) this.activity.mGridView.getAdapter().getItem(position);
            // A null item at that position does nothing.
            if (item != null) {
                // The add entry opens the edit screen instead of starting a boost.
                if (item.isAddItem) {
                    GameboostEditActivity.start(this.activity);
                } else {
                    // Set first, because the launch and boost-end listeners read selectedGame later.
                    this.activity.selectedGame = item;
                    GameboostActivity.markBoostStarted(this.activity, true);
                    GameboostActivity.startBoost(this.activity);
                    new MemoryTask(this.activity).start();
                }
            }
        }
    }
}
