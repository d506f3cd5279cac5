/*
 * Base screen for editing a whitelist, where subclasses pick the whitelist and how the selected
 * count is shown. onCreate copies the stored packages into a working set and asks the app
 * repository to load user and preinstalled apps. RepositoryCallback then checks the rows whose
 * packages are in that set and fills the adapter. Taps adjust selectedCount through
 * onSelectionChanged. After a change, onStop writes the row states back into the set and saves it.
 */
package apps.arcapps.cleaner.feature.whitelist.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.repo.AppListController;
import apps.arcapps.cleaner.data.repo.AppListSource;
import apps.arcapps.cleaner.feature.whitelist.WhitelistBase;
import apps.arcapps.cleaner.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashSet;
import java.util.Set;

public abstract class AppWhiteListActivity extends BaseActivity implements MemoryIgnoreAdapter.SelectionListener {

	@BindView(R.id.header_icon)
	ImageView header_icon;
	@BindView(R.id.memory_ignore_header_text)
	TextView mIgnoreText;
	@BindView(R.id.memory_ignore_recyclerview)
	RecyclerView recyclerView;

	/**
	 * Working copy of the stored whitelist. It can hold packages that aren't listed on screen, and
	 * those survive a save because onStop only adds or removes listed packages.
	 */
	Set<String> whitelistedPackages;
	MemoryIgnoreAdapter adapter;

	private WhitelistBase whitelist;
	private AppListSource repository;
	private final AppListSource.AppListCallback repositoryCallback = new RepositoryCallback(this);
    private boolean changed = false;

    /**
     * Number of checked rows; RepositoryCallback recomputes it from zero, and each tap then moves
     * it by one.
     */
    int selectedCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_memory_ignore);
		ButterKnife.bind(this);

		adapter = new MemoryIgnoreAdapter(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

		whitelist = createWhitelist();
		// Copied so that edits don't touch the collection returned by the store. This must happen
		// before the load below, because the callback reads this set.
		whitelistedPackages = new HashSet<>(whitelist.getPackages());

		repository = AppListController.getInstance(getApplicationContext());
		repository.loadUserAndPreinstalledApps(repositoryCallback);

		// Shows the current count, which is zero here unless the app list has already been
		// delivered.
		showSelectedCount(selectedCount);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Persist the whitelist only if the user toggled an item
		if(changed){
            for (AppItem appItem : adapter.getItems()) {
                if (appItem.isChecked()) {
                    whitelistedPackages.add(appItem.getPackageName());
                } else {
                    whitelistedPackages.remove(appItem.getPackageName());
                }
            }
            whitelist.setPackages(whitelistedPackages);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSelectionChanged(AppItem appItem) {
		changed = true;
		// The holder toggles the item before calling this, so a checked item was just selected.
		// For example, with 2 selected, tapping an unchecked row makes the count 3.
		if(appItem.isChecked()){
			selectedCount ++;
		}else{
			selectedCount --;
		}
		showSelectedCount(selectedCount);
	}

	protected abstract WhitelistBase createWhitelist();

	protected abstract void showSelectedCount(int selectedCount);
}
