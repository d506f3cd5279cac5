/*
 * Lists the notifications that quiet mode has held back, over the device wallpaper tinted with an
 * overlay color. In onStart it reads the current list from the shared MutedNotificationStore and
 * subscribes as a listener. Each add, remove and clear then goes to the adapter until onStop
 * unsubscribes. An empty list swaps the list for a separate empty screen. Rows are swiped through
 * MutedSwipeCallback, and the clear-all text and icon start an animation handled by
 * ClearAllAnimationListener. A menu item leads back to the app selection screen.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.mutenotification.adapter.NotificationListAdapter;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.DeviceUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class MutedNotificationHolderActivity extends BaseActivity
        implements MutedNotificationStore.Listener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.content_container)
    View contentContainer;
    @BindView(R.id.no_muted_notifications_screen)
    View noMutedNotificationsScreen;

    NotificationListAdapter mutedAdapter;
    /**
     * Built in the field initializer with this activity, before onCreate runs; it is attached to
     * the list only after the adapter exists.
     */
    private ItemTouchHelper.Callback swipeCallback = new MutedSwipeCallback(this);

    MutedNotificationStore store;

    public MutedNotificationHolderActivity() {

        // All screens share one store, so notifications held while this activity is closed are
        // still there when it opens.
        store = MutedNotificationStore.getInstance();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish does not return from onCreate, so the rest of the setup still runs.
        if(!DeviceUtils.isSupported()) {
            finish();
        }
        setContentView(R.layout.activity_muted_notification_holder);
        // Binding fills recyclerView and both containers, which showEmptyState and the list setup
        // use.
        ButterKnife.bind(this);

        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.lower_transparency_background));
        TextView tv_title = ButterKnife.findById(this, R.id.toolbar_title);
        TextView tv_title_sub = ButterKnife.findById(this, R.id.toolbar_title_sub);
        tv_title.setText(getString(R.string.muted_notifications_title1));
        tv_title_sub.setText(getString(R.string.muted_notifications_title2));
        com.b.a.b.a(tv_title, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(tv_title_sub, FontManager.getInstance(this).getProximaNovaFonts());
        // Not null, because setSupportActionBar has just installed the toolbar.
        ActionBar  actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        (new int[1])[0] = 1;
        GlobalPreferences.INSTANCE.getBoolean("pref_key_no_ad_flag", true);

        mutedAdapter = new NotificationListAdapter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mutedAdapter);
        // Attaching the helper lets MutedSwipeCallback receive swipe gestures on list rows.
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);

        // With SRC_OVER the overlay color is drawn on top of the wallpaper's pixels, and the
        // tinted drawable then becomes the root layout's background.
        Drawable wallpaperDrawable = WallpaperManager.getInstance(this).getDrawable();
        wallpaperDrawable.setColorFilter(ContextCompat.getColor(this, R.color.muted_notif_wallpaper_background_overlay),
                PorterDuff.Mode.SRC_OVER);
        DeviceUtils.setBackground(ButterKnife.findById(this, R.id.root_layout), wallpaperDrawable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Load possible cached notifications when activity starts
        // Show empty screen if nothing was found
        List<StatusBarNotificationWrapper> notifications = store.getNotifications();
        // Decides between list and empty screen from this snapshot; later changes arrive through
        // the listener callbacks.
        showEmptyState(notifications.size() == 0);
        mutedAdapter.setNotifications(notifications);
        // Subscribe as a listener to the store
        store.addListener(this);
    }


    @Override
    protected void onStop() {
        // Nothing is missed while stopped: the next onStart reads the whole list again before
        // subscribing.
        super.onStop();
        // Unsubscribe from the store
        store.removeListener(this);
    }

    /**
     * Show the empty screen instead of the list
     * When no muted notifications exist
     */
    private void showEmptyState(boolean show) {
        // The two views are exclusive, so exactly one of them is visible.
        noMutedNotificationsScreen.setVisibility(show? View.VISIBLE : View.GONE);
        contentContainer.setVisibility(show? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.clear_all_text, R.id.clear_all_icon})
    void clearAllOnClick() {
        // The animation runs on the whole list rather than on single rows.
        Animation clearAllAnim = AnimationUtils.loadAnimation(this, R.anim.clear_all_item_animation);
        clearAllAnim.setAnimationListener(new ClearAllAnimationListener(this));
        recyclerView.startAnimation(clearAllAnim);
    }

    /**
     * onCleared switches to the empty screen and onAdded back to the list. Single removes change
     * the list alone.
     */
    @Override
    public final void onAdded(StatusBarNotificationWrapper notification) {
        // insert notifications properly
        mutedAdapter.insertNotification(notification, getResources());
        // Any added item means the list is no longer empty, so the list replaces the empty screen.
        showEmptyState(false);
    }

    @Override
    public final void onRemoved(StatusBarNotificationWrapper sbn) {
        // remove notifications properly
        mutedAdapter.removeNotification(sbn);
    }

    @Override
    public final void onCleared() {
        mutedAdapter.clearAll();
        showEmptyState(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_muted_notification_holder, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId){
            case R.id.item_app_notification_ativity_link:
                // Opens the app selection screen where quiet mode and the muted apps are set.
                startActivity(new Intent(this, AppNotificationActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
