/*
 * Lists the calls of one call type with check boxes and keeps a count of how many are selected.
 * onCreate closes the screen if permissions are missing, reads the type and the all-selected flag,
 * and asks CallAndSmsManager to load calls with this activity as the DataCallback. It then sets an
 * empty CallDetailAdapter on the sticky-header list. onLoaded fills the adapter and resets the
 * count, onContactsLoaded passes contacts on for photos, and onSelectionChanged keeps the count,
 * the button text and the select-all box in step. startRevealTransition grows a bubble over the
 * screen and reports to the listener it is given.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;
import apps.arcapps.cleaner.feature.callsms.model.CallRecord;
import apps.arcapps.cleaner.feature.callsms.model.StringPair;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CallDetailActivity extends BaseActivity implements
        CallDetailAdapter.SelectionListener, CallAndSmsRepository.DataCallback {

    @BindView(R.id.all_calls_checkbox)
    CheckBox allCallsCheckbox;

    @BindView(R.id.total_calls_textview)
    TextView totalCallsTextView;

    @BindView(R.id.action_button)
    Button actionButton;

    @BindView(R.id.reveal_end_transition_bubble)
    View revealEndTransitionBubble;

    @BindView(R.id.all_calls_list)
    StickyListHeadersListView stickyListHeadersListView;

    /**
     * Shared repository from CallAndSmsManager.getInstance(); it reports back through the
     * DataCallback methods below.
     */
    CallAndSmsRepository callLoader;

    @BindView(R.id.call_log_empty_container)
    FrameLayout emptyCallLogContainer;

    /**
     * Count of ticked rows. onLoaded sets it, onSelectionChanged moves it by one, and the action
     * button text is formatted from it.
     */
    int selectedCount;

    private CallAndSmsItem.Type callType;

    CallDetailAdapter adapter;

    /**
     * Read from the launching intent only when there is no saved state. It drives both the
     * adapter's first ticks and the count in onLoaded.
     */
    private boolean logSelected;

    // Scales the bubble up until it covers the whole screen, then notifies the listener.
    static void startRevealTransition(CallDetailActivity activity, AnimatorListenerAdapter listener) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Twice the screen diagonal in dp, used as a scale factor. Example: 1080x1920 px at
        // density 3 is 360x640 dp, whose diagonal is about 734.3, so the scale is 1468.
        int scale = (int) (Math.hypot((int) (metrics.widthPixels / metrics.density),
                (int) (metrics.heightPixels / metrics.density)) * 2.0);
        activity.revealEndTransitionBubble.setVisibility(View.VISIBLE);
        // The given listener receives the events of this 650 ms scale-up, including its end once
        // the bubble covers the screen.
        activity.revealEndTransitionBubble.animate().scaleX(scale).scaleY(scale)
                .setInterpolator(new AccelerateDecelerateInterpolator()).setListener(listener).setDuration(650).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_detail);

        ButterKnife.bind(this);

        // finish() only schedules the close, so onCreate returns before any loader starts.
        if (CallSmsActivity.getMissingPermissions(this).length > 0) {
            finish();
            return;
        }

        // After recreation only the call type comes from saved state; the intent extras are read
        // on first creation only.
        if (savedInstanceState != null) {
            callType = (CallAndSmsItem.Type) savedInstanceState.getSerializable(STATE_CALL_TYPE);
        } else {
            Intent intent = getIntent();
            callType = (CallAndSmsItem.Type) intent.getSerializableExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE");
            logSelected = intent.getBooleanExtra("apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED", false);
            allCallsCheckbox.setChecked(logSelected);
        }

        callLoader = CallAndSmsManager.getInstance();
        // The adapter is created further down, so this call has to deliver onLoaded later, not
        // before it returns, or onLoaded would find adapter null.
        callLoader.loadCalls(getApplicationContext(), this, this, false);

        Toolbar toolbar = ButterKnife.findById(this,R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.teal_default));

        TextView title = ButterKnife.findById(this,R.id.toolbar_title);
        TextView subtitle = ButterKnife.findById(this,R.id.toolbar_title_sub);

        title.setText(getString(R.string.call_sms_toolbar_title1));
        subtitle.setText(getString(R.string.call_sms_toolbar_title2));

        com.b.a.b.a(title, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(subtitle, FontManager.getInstance(this).getProximaNovaFonts());

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        // Starts with an empty list that onLoaded replaces. Contacts start as null, which skips
        // photo matching until onContactsLoaded.
        adapter = new CallDetailAdapter(getApplicationContext(), new ArrayList<CallRecord>(), callType, this,
                logSelected, null);
        stickyListHeadersListView.setAdapter(adapter);

        allCallsCheckbox.setOnClickListener(allCallsListener);

        // Shows zero until onLoaded reports a list that is not empty.
        totalCallsTextView.setText(getResources().getString(R.string.call_sms_total_calls, 0));
        actionButton.setText(getResources().getString(R.string.call_detail_button, selectedCount));
        actionButton.setOnClickListener(actionButtonListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the call type is saved by hand; the count is rebuilt when calls load again.
        outState.putSerializable(STATE_CALL_TYPE, callType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after the views have restored their own state and loads with true as the last
        // argument, unlike the false in onCreate.
        callLoader.loadCalls(getApplicationContext(), this, this, true);
    }

    private static final String STATE_CALL_TYPE = "apps.arcapaps.cleaner.feature.callsms.STATE_CALL_TYPE";

    View.OnClickListener actionButtonListener = new SelectionConfirmListener(this);

    View.OnClickListener allCallsListener = new SelectAllClickListener(this);

    @Override
    public final void onSelectionChanged(boolean selected) {
        // Each call moves the count by exactly one, so it stays correct only if every row change
        // is reported once.
        if(selected) {
            selectedCount = selectedCount + 1;
        } else {
            selectedCount = selectedCount - 1;
        }
        actionButton.setText(getResources().getString(R.string.call_detail_button, selectedCount));
        // Select-all is ticked only when the tally equals the adapter's getTotalCount(), for
        // example 5 and 5.
        if(adapter.getTotalCount() == selectedCount) {
            allCallsCheckbox.setChecked(true);
        } else {
            allCallsCheckbox.setChecked(false);
        }
    }

    @Override
    public final void onLoaded() {
        final ArrayList<CallRecord> calls = callLoader.getCalls(callType);
        adapter.setItems(calls);
        // Loaded calls come unticked and setItems ticks them all only for a list opened all
        // selected; the tally follows.
        selectedCount = logSelected ? calls.size() : 0;
        actionButton.setText(getResources().getString(R.string.call_detail_button, selectedCount));
        // With no calls the empty container is shown and the total text keeps what it showed
        // before.
        if(calls == null || calls.size() == 0) {
            emptyCallLogContainer.setVisibility(View.VISIBLE);
        } else {
            emptyCallLogContainer.setVisibility(View.GONE);
            totalCallsTextView.setText(getResources().getString(R.string.call_sms_total_calls, calls.size()));
        }
    }

    @Override
    public final void onContactsLoaded(ArrayList<StringPair> contacts) {
        // The adapter redraws, so visible rows can pick up contact photos.
        adapter.setContacts(contacts);
    }
}
