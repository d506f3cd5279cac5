/*
 * Shows the finishing screen of the call and SMS flow. onCreate styles the teal toolbar and its
 * title and subtitle views, applies fonts to the memory_complete title and amount, and adds the
 * animation fragment to fragment_container. The fragment keeps this activity as its listener from
 * onAttach. When it calls onAnimationFinished, the activity removes it and puts the CALL_SMS
 * suggestions fragment in the same container.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsFragment;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsManager;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.ButterKnife;

public class CallAndSmsCompletedActivity extends BaseActivity implements CallAndSmsCompletedAnimationFragment.OnFragmentInteractionListener {

    private CallAndSmsCompletedAnimationFragment animationFragment;

    private boolean contentReady;

    /**
     * Adds FLAG_ACTIVITY_NO_ANIMATION, so the screen appears without the usual window transition.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CallAndSmsCompletedActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_and_sms_completed);

        Toolbar toolbar = ButterKnife.findById(this,R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.teal_default));

        TextView title = ButterKnife.findById(this, R.id.toolbar_title);
        TextView subtitle = ButterKnife.findById(this, R.id.toolbar_title_sub);

        title.setText(getString(R.string.call_sms_toolbar_title1));
        subtitle.setText(getString(R.string.call_sms_toolbar_title2));

        com.b.a.b.a(title, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(subtitle, FontManager.getInstance(this).getProximaNovaFonts());

        // getSupportActionBar() returns the toolbar set just above, and hiding its own title
        // leaves room for the two custom title views.
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        TextView memoryCompleteTitle = ButterKnife.findById(this, R.id.memory_complete_title);
        TextView memoryCompleteAmount = ButterKnife.findById(this, R.id.memory_complete_amount);

        FontManager.applyTypeface(getAssets(), memoryCompleteTitle, memoryCompleteAmount);

        // The field keeps this exact instance so onAnimationFinished can remove the same fragment
        // it added here.
        animationFragment = CallAndSmsCompletedAnimationFragment.newInstance();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, animationFragment);
        fragmentTransaction.commit();

        contentReady = true;
    }

    /**
     * Swaps the finished animation for the CALL_SMS suggestions.
     */
    @Override
    public final void onAnimationFinished() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(animationFragment);
        transaction.add(R.id.fragment_container, FeatureSuggestionsFragment.newInstance(false, FeatureSuggestionsManager.ScreenType.CALL_SMS));
        // commitAllowingStateLoss lets the swap go through even when the callback comes after the
        // activity saved its state; commit() would throw IllegalStateException there.
        transaction.commitAllowingStateLoss();
    }
}
