/*
 * Screen that starts a PowerBoostManager run and displays it. onCreate registers a listener with
 * the shared manager. On a fresh start only, it also adds the animation fragment sized by the
 * manager's app count and posts the start 500 ms later. onDestroy cancels that post, unregisters,
 * and stops the run when the screen is really finishing. returnToFront brings the existing
 * instance forward and, once the manager is no longer running, replaces the fragment with a result
 * line built from stoppedAppCount and memoryFreed.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FileSizeUtils;

import butterknife.ButterKnife;

/**
 * Runs the power boost over the apps handed to PowerBoostManager, shows its progress in
 * PowerBoostAnimationFragment and, when the run ends, how many apps were stopped and the memory
 * they held.
 */
public class PowerBoostCleanActivity extends BaseActivity implements PowerBoostAnimationFragment.InteractionListener {

    final PowerBoostManager boostManager = PowerBoostManager.getInstance();
    /**
     * Read by showResult; this class never changes them, so they read 0 unless other code in the
     * package sets them.
     */
    int stoppedAppCount;
    long memoryFreed;

    private final PowerBoostListener cleanListener = new PowerBoostCleanCallback(this);
    private final Handler handler = new Handler();

    public static void start(Context context) {
        Intent intent = new Intent(context, PowerBoostCleanActivity.class);
        // NO_ANIMATION skips the opening transition, matching the zero transition
        // ActivityAnimatorListener sets when it finishes the previous screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_boost_clean);

        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.blue_default));
        ((TextView) ButterKnife.findById(this, R.id.toolbar_title)).setText(R.string.power_boost_toolbar_title1);
        ((TextView) ButterKnife.findById(this, R.id.toolbar_title_sub)).setText(R.string.power_boost_toolbar_title2);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        // Registered on every creation and removed in onDestroy, so a recreated screen keeps
        // getting progress without duplicate registrations.
        boostManager.addListener(cleanListener);
        // Only a fresh start adds the fragment and schedules the run; on recreation the fragment
        // manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, PowerBoostAnimationFragment.newInstance(boostManager.getAppCount()))
                    .commit();
            handler.postDelayed(new PowerBoostCleanRunnable(this), 500L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed start if the screen goes away within its 500 ms.
        handler.removeCallbacksAndMessages(null);
        boostManager.removeListener(cleanListener);
        // A configuration change destroys the screen without finishing it, so the run keeps going;
        // only leaving the screen stops it.
        if (isFinishing()) {
            boostManager.stop();
        }
    }

    /**
     * Brings this screen back over the system settings screen; once the run has ended, shows the
     * result.
     */
    final void returnToFront() {
        Intent intent = new Intent(this, PowerBoostCleanActivity.class);
        // REORDER_TO_FRONT together with SINGLE_TOP raises the existing instance rather than
        // creating another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // While the run is still going, nothing more happens here.
        if (!boostManager.isRunning()) {
            showResult();
        }
    }

    private void showResult() {
        ButterKnife.findById(this, R.id.fragment_container).setVisibility(View.GONE);
        TextView result = ButterKnife.findById(this, R.id.power_boost_result);
        // The app count and the byte total, formatted by FileSizeUtils, fill the two arguments of
        // power_boost_result.
        result.setText(getString(R.string.power_boost_result, stoppedAppCount,
                FileSizeUtils.formatFileSize(this, memoryFreed)));
        result.setVisibility(View.VISIBLE);
    }
}
