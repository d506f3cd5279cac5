/*
 * Shows the call and SMS cleaning screen, with a list of two headers and eight category rows and
 * an action button whose listener leads to deletion. Tapping a call category opens
 * CallDetailActivity for that type, and tapping an SMS category launches the device's SMS app.
 * Deletion of the selected call types runs through startRevealAnimation, which starts the deletion
 * on CallAndSmsManager and expands a bubble before CallSmsFinishListener takes over. Call-log and
 * contact permissions may need a runtime request, so selectionPending, callType and logSelected
 * record which action to resume once every permission is granted.
 */
package apps.arcapps.cleaner.feature.callsms;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem;
import apps.arcapps.cleaner.feature.callsms.model.CallAndSmsItem.Type;
import apps.arcapps.cleaner.feature.callsms.model.NamedItem;
import apps.arcapps.cleaner.feature.callsms.model.SimpleNamedItem;
import apps.arcapps.cleaner.feature.callsms.model.StringPair;
import apps.arcapps.cleaner.feature.popup.PermissionDialogs;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class CallSmsActivity extends BaseActivity implements CallSmsAdapter.ItemClickListener, CallAndSmsRepository.DataCallback {

    /**
     * Pairs the request from requestMissingPermissions with its result in
     * onRequestPermissionsResult; results with other request codes are ignored there.
     */
    public static final int CALL_SMS_REQUEST_CODE = 853;
    @BindView(R.id.sms_native_ad_down)
    View smallNativeAdView;


    /**
     * True when a permission result should continue with deleting the selected types rather than
     * opening the detail screen; onResume and onItemClick reset it to false.
     */
    boolean selectionPending = false;

    /**
     * Sets selectionPending. The flag must be true when the permission result arrives for that
     * result to resume startRevealAnimation.
     */
    final void setDeleteRequested(boolean requested) {
        selectionPending = requested;
    }

    @BindView(R.id.action_button)
    Button actionButton;

    @BindView(R.id.call_sms_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.reveal_end_transition_bubble)
    View revealEndTransitionBubble;

    /**
     * Attached to the action button in onCreate and constructed with this activity.
     */
    View.OnClickListener actionClickListener = new DeleteClickListener(this);

    CallSmsAdapter adapter;
    private CallAndSmsManager manager;
    /**
     * Type and checked state of the last tapped row, saved by onItemClick so openCallDetail can be
     * repeated once permissions are granted.
     */
    private CallAndSmsItem.Type callType;
    private boolean logSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_sms);
        // Manager that startRevealAnimation uses to start the deletion.
        manager = CallAndSmsManager.getInstance();
        // Must run before any @BindView field is used; smallNativeAdView below would still be null
        // without it.
        ButterKnife.bind(this);
        smallNativeAdView.setVisibility(View.GONE);
        // Set up the toolbar.
        final Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.teal_default));

        TextView toolbarTitle = ButterKnife.findById(this, R.id.toolbar_title);
        TextView toolbarTitleSub = ButterKnife.findById(this, R.id.toolbar_title_sub);

        toolbarTitle.setText(getString(R.string.call_sms_toolbar_title1));
        toolbarTitleSub.setText(getString(R.string.call_sms_toolbar_title2));

        com.b.a.b.a(toolbarTitle, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(toolbarTitleSub, FontManager.getInstance(this).getProximaNovaFonts());

        ActionBar actionBar = getSupportActionBar();
        // Non-null here because setSupportActionBar was just given the toolbar.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        // Row order is a header, four call categories, a header, then four SMS categories;
        // getSelectedTypes reports checked types in this same order.
        List<NamedItem> items = new ArrayList<>();
        items.add(new SimpleNamedItem(getString(R.string.call_sms_phone_history)));
        items.add(new CallAndSmsItem(R.drawable.callsms_allcalls,getString(R.string.call_sms_call_all), CallAndSmsItem.Type.ALL));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_outgoingcall,getString(R.string.call_sms_call_outgoing), CallAndSmsItem.Type.OUTGOING));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_incomingcall,getString(R.string.call_sms_call_incoming), CallAndSmsItem.Type.INCOMING));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_missedcall,getString(R.string.call_sms_call_missed), CallAndSmsItem.Type.MISSED));
        items.add(new SimpleNamedItem(getString(R.string.call_sms_text_message)));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_outgoingsms,getString(R.string.call_sms_message_sent), CallAndSmsItem.Type.SMS_SENT));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_incomingsms,getString(R.string.call_sms_message_received), CallAndSmsItem.Type.SMS_RECEIVED));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_error,getString(R.string.call_sms_message_error), CallAndSmsItem.Type.SMS_ERROR));
        items.add(new CallAndSmsItem(R.drawable.icon_callsms_draft,getString(R.string.call_sms_message_draft),
                CallAndSmsItem.Type.SMS_DRAFT));
        // The adapter keeps this list itself, so the selection flags toggled on these items are
        // what getSelectedTypes reads back.
        adapter = new CallSmsAdapter(items, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        actionButton.setOnClickListener(actionClickListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any pending deletion each time the activity returns to the foreground.
        selectionPending = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Expects at least one selected type; null or empty only shows a snackbar asking for a
     * selection. Otherwise the deletion starts first, and the button is made unclickable so
     * repeated taps cannot start a second deletion while the bubble grows.
     */
    final void startRevealAnimation(ArrayList<Type> types) {
        if(types != null && types.size() > 0){
            manager.deleteCallsOfTypes(getApplicationContext(), this, types);
            actionButton.setClickable(false);

            CallSmsFinishListener finishListener = new CallSmsFinishListener(this);

            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Screen size in density-independent pixels, truncated to int: for example, 1080x1920
            // px at density 3.0 gives 360x640.
            int width = (int) (metrics.widthPixels/metrics.density);
            int height = (int) (metrics.heightPixels/metrics.density);
            double factor = 2;

            // Bubble scale is twice the screen diagonal in dp: hypot(360, 640) is about 734.3, so
            // size is (int) 1468.6 = 1468.
            int size = (int) (factor * Math.hypot(width, height));

            revealEndTransitionBubble.setVisibility( View.VISIBLE );

            // Scales the bubble over 650 ms, and CallSmsFinishListener receives the animator's
            // callbacks.
            revealEndTransitionBubble.animate()
                    .scaleX( size ).scaleY( size )
                    .setInterpolator( new AccelerateDecelerateInterpolator() )
                    .setListener( finishListener )
                    .setDuration( 650 )
                    .start();
        }else{
            Snackbar.make(revealEndTransitionBubble, getString(R.string.call_sms_please_select_item), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onItemClick(CallAndSmsItem item) {
        // Any row tap cancels a pending deletion, so a permission result that follows this tap
        // opens the detail screen.
        selectionPending = false;
        Type type = item.getType();
        callType = type;
        // Saved so onRequestPermissionsResult can call openCallDetail with the same arguments when
        // permissions had to be requested first.
        logSelected = item.getSelected();

        switch (type){
            case ALL:
            case OUTGOING:
            case INCOMING:
            case MISSED:
                // When permissions are missing, a request is issued and the detail screen opens
                // later from onRequestPermissionsResult, and only if all are granted.
                if(!requestMissingPermissions()) {
                    openCallDetail(type, item.getSelected());
                }
                return;
            // SMS categories have no detail screen; each one opens the default SMS app whatever
            // its selection state.
            case SMS_SENT:
                openSmsApp();
                break;
            case SMS_RECEIVED:
                openSmsApp();
                break;
            case SMS_ERROR:
                openSmsApp();
                break;
            case SMS_DRAFT:
                openSmsApp();
                break;
            default:
                break;
        }
    }

    /**
     * Starts CallDetailActivity with the tapped type and its checked state as extras; any other
     * type, including the SMS ones, starts nothing.
     */
    private void openCallDetail(Type type, boolean selected) {
        Intent intent = new Intent(this, CallDetailActivity.class);
        switch (type) {
            case ALL:
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE", Type.ALL);
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED", selected);
                startActivity(intent);
                break;
            case OUTGOING:
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE", Type.OUTGOING);
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED", selected);
                startActivity(intent);
                break;
            case INCOMING:
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE", Type.INCOMING);
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED", selected);
                startActivity(intent);
                break;
            case MISSED:
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.CALL_TYPE", Type.MISSED);
                intent.putExtra("apps.arcapaps.cleaner.feature.callsms.LOG_SELECTED", selected);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void openSmsApp() {
        // Any failure while looking up or launching the default SMS app, such as no app being set,
        // is caught and ignored, so the tap then has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                PackageManager pm = getPackageManager();
                Intent smsApp = pm.getLaunchIntentForPackage(Telephony.Sms.getDefaultSmsPackage(CallSmsActivity.this));
                startActivity(smsApp);
            } catch (Exception e) {
            }

        } else {
            // Older versions find the SMS app through the messaging MIME type; if no activity
            // handles it, the exception is ignored.
            Intent smsIntent = new Intent(Intent.ACTION_MAIN);
            smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
            smsIntent.setType("vnd.android-dir/mms-sms");
            try {
                startActivity(smsIntent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true only when a runtime request was just issued, and the caller must then wait for
     * onRequestPermissionsResult; below Android M, permissions are granted at install, so it
     * returns false.
     */
    final boolean requestMissingPermissions() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = getMissingPermissions(this);
            if (permissions.length > 0) {
                requestPermissions(permissions, CALL_SMS_REQUEST_CODE);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CALL_SMS_REQUEST_CODE:
                // For empty results the dialog is shown here, because the loop below has no
                // entries to check.
                if (grantResults.length == 0) {
                    PermissionDialogs.showPermissionDialog(CallSmsActivity.this, getWindowManager(),
                            getResources().getString(R.string.permission_phone),
                            getResources().getString(R.string.permission_contacts));
                }
                // Shows the dialog at most once, on the first denial: results [granted, denied,
                // denied] show it once.
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        PermissionDialogs.showPermissionDialog(CallSmsActivity.this, getWindowManager(),
                                getResources().getString(R.string.permission_phone),
                                getResources().getString(R.string.permission_contacts));
                        break;
                    }
                }

                // Continuing needs every permission granted. A single denial, or an interrupted
                // request with empty results, stops here, with only the dialog shown.
                boolean allGranted = grantResults.length > 0;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }

                // Resumes whichever action asked for permissions: deleting the adapter's selected
                // types, or opening the detail screen for the last tapped call type.
                if (allGranted) {
                    if (selectionPending) {
                        startRevealAnimation(adapter.getSelectedTypes());
                    } else {
                        openCallDetail(callType, logSelected);
                    }
                }
                break;
        }
    }

    /**
     * Returns whichever of the five permissions are not yet granted, in a fixed order. The array
     * is empty when all are granted.
     */
    public static String[] getMissingPermissions(Context context) {
        ArrayList<String> list = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.WRITE_CALL_LOG);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_CALL_LOG);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.WRITE_CONTACTS);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_CONTACTS);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_PHONE_STATE);
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Both DataCallback methods leave the screen unchanged.
     */
    @Override
    public final void onLoaded() {
    }

    @Override
    public final void onContactsLoaded(ArrayList<StringPair> groupedContacts) {
    }

    /**
     * Its fields are filled by CallSmsActivity$AdHolder_ViewBinding from a view that holds the
     * five ad views.
     */
    public static class AdHolder {
        @BindView(R.id.calcu_ad_icon_iv)
        ImageView imageView;
        @BindView(R.id.calcu_ad_title_tv)
        TextView titleView;
        @BindView(R.id.calcu_ad_desc_tv)
        TextView summaryView;
        @BindView(R.id.calcu_banner_btn)
        Button actionView;
        @BindView(R.id.hal_facebook_flg)
        ImageView facebookFlagView;

    }

}
