/*
 * Shows the result screen after junk cleaning. The screen first plays a timed animation of the
 * cleaned size, then replaces it with a suggestions panel that carries a banner ad. start() puts
 * the byte count into the "junk_size" extra. onCreate reads that extra and hands it to
 * JunkCleanAnimationFragment, which calls back onAnimationFinished when its animation ends. That
 * callback clears the stored junk size and swaps the fragments. onDestroy releases the JUNK_BANNER
 * ad on every exit path, whether or not the animation finished.
 */
package apps.arcapps.cleaner.feature.junk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsFragment;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsManager;
import apps.arcapps.cleaner.feature.suggestions.LargeAdData;
import apps.arcapps.cleaner.feature.suggestions.LargeAdLoader;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FileSizeUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.ButterKnife;

public class JunkCleanActivity extends BaseActivity implements
        JunkCleanAnimationFragment.OnAnimationFinishedListener {

    private JunkCleanAnimationFragment animationFragment;

    private FeatureSuggestionsFragment suggestionsFragment;
    private long junkSize;

    /**
     * The extra key here must match the one read in onCreate, or the screen falls back to a size
     * of 0.
     */
    public static void start(Context context, long size) {
        Bundle bundle = new Bundle();
        bundle.putLong("junk_size", size);

        Intent intent = new Intent(context, JunkCleanActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);

        // With no extras, junkSize keeps its default of 0, so the animation and the amount text
        // both show a zero size.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            junkSize = bundle.getLong("junk_size");
        }

        // The size reaches the fragment as an argument rather than a field, so the fragment reads
        // it back from its arguments in its own onCreate.
        animationFragment = JunkCleanAnimationFragment.newInstance(junkSize);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, animationFragment);
        transaction.commit();

        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.orange_default));

        TextView toolbarTitle = ButterKnife.findById(this, R.id.toolbar_title);
        TextView toolbarTitleSub = ButterKnife.findById(this, R.id.toolbar_title_sub);
        toolbarTitle.setText(getString(R.string.junk_toolbar_title1));
        toolbarTitleSub.setText(getString(R.string.junk_toolbar_title2));

        com.b.a.b.a(toolbarTitle, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(toolbarTitleSub, FontManager.getInstance(this).getProximaNovaFonts());

        // Not null here, because setSupportActionBar was called with the toolbar just above.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        TextView titleText = ButterKnife.findById(this, R.id.junk_complete_title);
        TextView amountText = ButterKnife.findById(this, R.id.junk_complete_amount);

        // The compact size text fills the single placeholder of the junk_memory_complete_amount
        // format string.
        String sizeText = FileSizeUtils.formatFileSizeCompact(this, junkSize);
        amountText.setText(String.format(
                getString(R.string.junk_memory_complete_amount),
                sizeText));
        FontManager.applyTypeface(getAssets(), titleText, amountText);
    }

    @Override
    public final void onAnimationFinished() {

        // Takes whatever banner LargeAdLoader holds for JUNK_BANNER at this moment and passes it
        // to the suggestions fragment with the JUNK screen type.
        LargeAdData adData = LargeAdLoader.getInstance().getLoadedAd(AdConfig.AdType.JUNK_BANNER);
        suggestionsFragment = FeatureSuggestionsFragment.newInstance(
                false, FeatureSuggestionsManager.ScreenType.JUNK, adData);

        // The junk has been cleaned, so reset the stored size
        GlobalPreferences.INSTANCE.putLong("pref_key_junk_size", 0L);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The added suggestions fragment slides in with anim_down_to_up and uses anim_up_to_down
        // when popped; the zeros give the removed animation fragment no exit animation.
        transaction.setCustomAnimations(
                R.anim.anim_down_to_up, 0, 0, R.anim.anim_up_to_down);
        transaction.remove(animationFragment);
        transaction.add(R.id.fragment_container, suggestionsFragment);
        // commitAllowingStateLoss lets the swap go through even if the animation ends after the
        // activity state was saved; a plain commit would throw in that case.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the getLoadedAd call in onAnimationFinished, but it runs even when the
        // animation never finished.
        LargeAdLoader.getInstance().releaseAd(AdConfig.AdType.JUNK_BANNER);
    }
}
