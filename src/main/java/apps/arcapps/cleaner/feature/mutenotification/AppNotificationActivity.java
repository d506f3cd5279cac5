/*
 * Screen that chooses which apps have their notifications muted, plus one switch that turns quiet
 * mode on or off. Every mode change goes through setQuietModeEnabled, which writes the flag to the
 * shared MutedNotificationSettings and then redraws the switch, the grey overlay over the list,
 * and the menu. The app list arrives asynchronously through AppsLoadedCallback, which fills the
 * adapter. The user's picks are written back on pause, but only when the adapter reports a change,
 * and also whenever the switch is toggled. If the switch turns quiet mode on without
 * notification-listener access, a dialog opens whose listeners can turn the mode back off.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.data.repo.AppListController;
import apps.arcapps.cleaner.feature.mutenotification.adapter.AppNotificationAdapter;
import apps.arcapps.cleaner.feature.popup.AccessDialogs;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.DeviceUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AppNotificationActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.enable_service_switch)
    Switch enableQuietNotificationsSwitch;
    @BindView(R.id.recyclerView_overlay)
    View recyclerViewOverlay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_sub)
    TextView toolbarSubTitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Created in onCreate; AppsLoadedCallback fills it, and onPause reads its change flag.
     */
    AppNotificationAdapter adapter;
    /**
     * Taken from the settings singleton in the constructor. AppsLoadedCallback reads this field
     * directly to choose between stored and default packages.
     */
    MutedNotificationSettings muteManager;

    private boolean quietFeatureShown = false;

    public AppNotificationActivity() {
        muteManager = MutedNotificationSettings.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish only schedules the close, so the rest of onCreate still runs after it.
        if(!DeviceUtils.isSupported()) {
            finish();
        }
        setContentView(R.layout.activity_app_notification);
        // Must run before anything touches the bound fields, because updateViews further down uses
        // the switch and the overlay.
        ButterKnife.bind(this);

        //顶部提示开启静默通知
        if (GlobalPreferences.INSTANCE.getInt("quiet_notifications_new_feature",-1) == 1) {
            AssetManager mgr= this.getAssets();
            TextView[] textViewGroup= new TextView[] {
                    (TextView)ButterKnife.findById(this, R.id.try_quiet_notification_title)
            };
            //使用Roboto字体
            Typeface tf= Typeface.createFromAsset(mgr, "fonts/Roboto_Medium.ttf");
            // Applies the Roboto face to each view in the array, which here holds only the tip
            // title.
            for(int j=0; j < textViewGroup.length; j++) {
                textViewGroup[j].setTypeface(tf, Typeface.NORMAL);
            }
            FontManager.applyTypeface(this.getAssets(), (TextView)ButterKnife.findById(this, R.id.try_quiet_notification_subtitle));


            quietFeatureShown = true;
            // Writing 0 at once turns the tip into a one-time banner: the next launch reads 0
            // instead of 1 and skips this block. A missing key reads as -1 and also skips it.
            GlobalPreferences.INSTANCE.putInt("quiet_notifications_new_feature", 0);
            final RelativeLayout layout_container = ButterKnife.findById(this, R.id.try_quiet_notification_container);

            layout_container.setVisibility(View.VISIBLE);
            Button try_quiet_notification_button = ButterKnife.findById(this, R.id.try_quiet_notification_button);
            // Clearing the transformation method keeps the button label as written instead of the
            // all-caps form that buttons apply by default.
            try_quiet_notification_button.setTransformationMethod(null);
            try_quiet_notification_button.setOnClickListener(new TryQuietClickListener(this, layout_container));
        }
        // Runs before the app list loads, so the switch and overlay show the stored mode right
        // away.
        updateViews(muteManager.isQuietEnabled());

        setSupportActionBar(toolbar);
        toolbarTitle.setText(getString(R.string.quiet_notifications_title1));
        toolbarSubTitle.setText(getString(R.string.quiet_notifications_title2));
        toolbar.setBackgroundColor(Color.parseColor("#02bdc9"));

        com.b.a.b.a(toolbarTitle, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(toolbarSubTitle, FontManager.getInstance(this).getProximaNovaFonts());
        ActionBar actionBar = getSupportActionBar();
        // actionBar is not null here because setSupportActionBar has just installed the toolbar.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        adapter = new AppNotificationAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The loaded apps come back through AppsLoadedCallback, which marks them against the
        // stored or default packages, sorts them, and hands them to adapter.updateItems.
        AppListController.getInstance(getApplicationContext())
                .loadUserAndPreinstalledApps(new AppsLoadedCallback(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On Activity Resume, check to verify that Notification Access is still granted.
        // If it is missing while Quiet Notifications is enabled,
        // disable Quiet Notifications
        if (needsNotificationAccess()) {
            // This goes through setQuietModeEnabled, so the stored flag is switched off as well,
            // not only the screen.
            setQuietModeEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving only on a user change avoids rewriting the stored packages every time the screen
        // is left, whether by back, home or the menu link.
        if(adapter.isUserChanged()) {
            saveMutedApps();
        }
    }

    /**
     * True only when the mode is enabled without listener access; a disabled mode never asks for
     * access.
     */
    private boolean needsNotificationAccess() {
        // If quiet notifications is enabled but notification access is disabled,
        // requires notification access for our app.
        return MutedNotificationSettings.getInstance().isQuietEnabled() &&
                !MutedNotificationSettings.isListenerEnabled(this);
    }

    /**
     * Copies the adapter's muted packages into settings, then clears the change flag so the next
     * onPause does not write the same set again.
     */
    private void saveMutedApps() {
        muteManager.setMutedPackages(adapter.getMutedPackages());
        adapter.resetUserChanged();
    }


    //提供给私有成员类使用
    final void setQuietModeEnabled(boolean isChecked) {
        // Storing first and then redrawing keeps the saved flag and the screen matched. The dialog
        // listeners and onResume also come through here.
        MutedNotificationSettings.getInstance().setQuietEnabled(isChecked);
        updateViews(isChecked);
    }

    /**
     * Sync state of UI with the given Quiet Notifications state
     * Invoked when Activity first starts, or when Quiet Notifications is toggled
     */
    private void updateViews(boolean value) {
        // setChecked is not a click, so it does not re-enter
        // enableQuietNotificationsSwitchToggled, which is wired only as a click handler.
        enableQuietNotificationsSwitch.setChecked(value);
        // Overlay on top of recyclerView to grey out contents when disabled

        recyclerViewOverlay.setVisibility(value ? View.GONE : View.VISIBLE);
        // Makes onPrepareOptionsMenu run again, so the link to the held notifications shows only
        // while the mode is on.
        invalidateOptionsMenu();
    }

    @OnClick(R.id.switch_container)
    void switchContainerOnClick() {
        // toggle flips the state without firing the click listener, so the handler is called
        // directly afterwards and reads the new state from the switch.
        enableQuietNotificationsSwitch.toggle();
        enableQuietNotificationsSwitchToggled();
    }

    /**
     * Manually toggle Quiet Notifications Enable/Disable
     */
    @OnClick(R.id.enable_service_switch)
    void enableQuietNotificationsSwitchToggled() {
        // By the time a click arrives the switch has already flipped, so isChecked holds the state
        // the user wants.
        boolean value = enableQuietNotificationsSwitch.isChecked();
        setQuietModeEnabled(value);
        saveMutedApps();
        // Passes along the flag that setQuietModeEnabled has just stored.
        MutedNotificationSettings.setListenerEnabled(MutedNotificationSettings.getInstance().isQuietEnabled(),this);

        // If access is necessary (permit access) then present a dialog to the user, defining the dialog's behavior
        if (needsNotificationAccess()) {
            // The message and the first tutorial line insert the app name into their format
            // strings. The last three arguments are a do-nothing listener,
            // CloseDialogClickListener and DialogDismissListener; the last two both switch quiet
            // mode off.
            AccessDialogs.showConfirmDialog(this,
                    MutedNotificationSettings.createListenerSettingsIntent(),
                    getResources().getString(R.string.notification_access_dialog_message,
                            getResources().getString(R.string.app_name_cleaner)),
                    getResources().getString(R.string.permit),
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.notification_access_tutorial_line1,
                            getResources().getString(R.string.app_name_cleaner)),
                    getResources().getString(R.string.notification_access_tutorial_line2),
                    new NoOpClickListener(this),
                    new CloseDialogClickListener(this),
                    new DialogDismissListener(this));
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after onCreateOptionsMenu has inflated the item, and again after each
        // invalidateOptionsMenu.
        menu.findItem(R.id.item_muted_notification_holder_link)
                .setVisible(MutedNotificationSettings.getInstance().isQuietEnabled());
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_notification, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.item_muted_notification_holder_link:
                startActivity(new Intent(this, MutedNotificationHolderActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
