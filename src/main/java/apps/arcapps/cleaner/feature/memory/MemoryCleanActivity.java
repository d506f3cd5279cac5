/*
 * Shows the result of a memory boost. start packs the freed size, the percentage gain and the
 * process snapshot into extras. onCreate reads them, writes the amount text and, on first creation
 * only, launches either a refresh or a kill task depending on the snapshot's checks. An animation
 * fragment plays first; its onAnimationFinished callback replaces it with a suggestions fragment
 * carrying the loaded banner ad. onDestroy releases that ad type and clears the static ad
 * reference.
 */
package apps.arcapps.cleaner.feature.memory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsFragment;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsManager;
import apps.arcapps.cleaner.feature.suggestions.LargeAdData;
import apps.arcapps.cleaner.feature.suggestions.LargeAdLoader;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FileSizeUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.ButterKnife;

import java.util.ArrayList;

public class MemoryCleanActivity extends BaseActivity implements MemoryCleanAnimationFragment.OnFragmentInteractionListener {

    /**
     * Static, so one value is shared by all instances; start assigns it and onDestroy sets it back
     * to null.
     */
    private static LargeAdData largeAd;

    /**
     * Freed memory from the extras, multiplied by 1024 before it is formatted.
     */
    private long memorySize;
    private long memoryIncrease;
    ArrayList<ProcessInfoSub> processes;

    private MemoryCleanAnimationFragment animationFragment;
    private FeatureSuggestionsFragment suggestionsFragment;

    private boolean animating;
    private AdConfig.AdType adType = AdConfig.AdType.MEMORY_BANNER;

    /**
     * The extra keys must match those read in onCreate; NO_ANIMATION suppresses the window
     * transition when the screen opens.
     */
    public static void start(Context context, long memorySize, long memoryIncrease, ArrayList<ProcessInfoSub> list, LargeAdData largeAd) {
        Bundle extras = new Bundle();
        extras.putLong("mem_size", memorySize);
        extras.putLong("mem_increase", memoryIncrease);
        // Stored as a Serializable, so its elements must be serializable for the extras to be
        // written.
        extras.putSerializable("mem_processes", list);
        Intent intent = new Intent(context, MemoryCleanActivity.class);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);

        MemoryCleanActivity.largeAd = largeAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_memory_clean);

        Bundle extras = getIntent().getExtras();
        // Without extras the sizes stay 0 and processes stays null, which skips the task start
        // below.
        if (extras != null) {
            memorySize = extras.getLong("mem_size");
            memoryIncrease = extras.getLong("mem_increase");
            // Unchecked cast: whatever was stored under mem_processes is taken to be this list
            // type.
            processes = (ArrayList<ProcessInfoSub>) extras.getSerializable("mem_processes");
        }

        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.blue_default));
        TextView toolbarTitle = ButterKnife.findById(this, R.id.toolbar_title);
        TextView toolbarSubTitle = ButterKnife.findById(this, R.id.toolbar_title_sub);
        toolbarTitle.setText(getString(R.string.memory_toolbar_title1));
        toolbarSubTitle.setText(getString(R.string.memory_toolbar_title2));
        com.b.a.b.a(toolbarTitle, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(toolbarSubTitle, FontManager.getInstance(this).getProximaNovaFonts());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        TextView titleText = ButterKnife.findById(this, R.id.memory_complete_title);
        TextView amountText = ButterKnife.findById(this, R.id.memory_complete_amount);
        FontManager.applyTypeface(getAssets(),
                titleText,
                amountText
        );
        // Inserts the freed size, scaled by 1024 and formatted, and the percentage gain into the
        // amount string.
        amountText.setText(getString(R.string.memory_complete_amount, FileSizeUtils.formatFileSize(this, memorySize * 1024L), memoryIncrease));

        // If every entry is checked, or the list is empty, processes are refreshed. If any entry
        // is unchecked, only the given list is handed to the kill task. A recreated screen has
        // done this already and keeps its restored animation fragment.
        if (processes != null && savedInstanceState == null) {
            // Example: checks [true, false, true] set shouldReload false, so only
            // KillProcessesTask runs.
            boolean shouldReload = true;
            for (int i = 0; i < processes.size(); ++i) {
                if (!processes.get(i).check) {
                    shouldReload = false;
                }
            }

            if (shouldReload) {
                new ProcessRefreshTask(this).execute();
            } else {
                new KillProcessesTask(this, processes).execute();
            }
        }

        animationFragment = savedInstanceState == null
                ? MemoryCleanAnimationFragment.newInstance(memorySize, memoryIncrease)
                : (MemoryCleanAnimationFragment) getSupportFragmentManager().findFragmentByTag("animation");

        FragmentManager fm = getSupportFragmentManager();
        // Fragments restored after recreation come back on their own, so adding again would place
        // a second one in the container.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_container, animationFragment, "animation");
            transaction.commit();
        }
        // Stays true until onAnimationFinished; false once the animation has already handed over.
        animating = animationFragment != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MEMORY_BANNER type held in adType, the same type onAnimationFinished reads.
        LargeAdLoader.getInstance().releaseAd(adType);
        largeAd = null;
    }

    @Override
    public final void onAnimationFinished() {
        animating = false;
        LargeAdData loadedAd = LargeAdLoader.getInstance().getLoadedAd(AdConfig.AdType.MEMORY_BANNER);
        suggestionsFragment = FeatureSuggestionsFragment.newInstance(false, FeatureSuggestionsManager.ScreenType.MEMORY, loadedAd);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Enter uses anim_down_to_up and pop-exit uses anim_up_to_down, with no exit or pop-enter
        // animation.
        transaction.setCustomAnimations(R.anim.anim_down_to_up, 0, 0, R.anim.anim_up_to_down);
        transaction.add(R.id.fragment_container, suggestionsFragment);
        // Removing animationFragment in the same transaction swaps the two fragments in one step.
        transaction.remove(animationFragment);
        // The callback can arrive after state has been saved, where commit() would throw;
        // commitAllowingStateLoss runs the swap anyway, but it is not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }
}
