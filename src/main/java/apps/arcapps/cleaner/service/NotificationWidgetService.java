/*
 * Foreground service that keeps an ongoing notification widget with shortcut buttons and wifi and
 * flashlight toggles. onCreate builds the RemoteViews. Four buttons send broadcasts that the inner
 * WidgetActionReceiver turns into activity launches. The wifi and flashlight buttons send command
 * intents back to onStartCommand, where command 1 toggles wifi and command 2 toggles the torch.
 * Icon state lives in the shared notification's contentView, which refreshIcons rebuilds from the
 * wifi state and the torch flag before each startForeground re-post. The torch flag is tracked by
 * TorchStateCallback on Android M and later, and by the static camera field before that.
 */
package apps.arcapps.cleaner.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.gameboost.GameboostActivity;
import apps.arcapps.cleaner.feature.junk.JunkActivity;
import apps.arcapps.cleaner.feature.memory.MemoryActivity;
import apps.arcapps.cleaner.feature.suggestions.BatterySaverSuggestionActivity;
import apps.arcapps.cleaner.localization.LocaleHelper;
import apps.arcapps.cleaner.utils.BitmapUtils;

import java.util.Arrays;
import java.util.List;

public class NotificationWidgetService extends Service {

    /**
     * Highlighted versions of the wifi and flashlight icons, used to show the on state; the plain
     * drawable resources show the off state.
     */
    Bitmap wifiBitmap;
    Bitmap flashlightBitmap;
    /**
     * The single notification reused for every update. Its contentView is changed in place and
     * then re-posted under id 1.
     */
    Notification notification;

    /**
     * Static, so an opened camera is kept across commands on devices before M. Non-null means the
     * torch is on.
     */
    private static Camera camera = null;

    /**
     * Torch state on M and later. It is updated by command 2 and by TorchStateCallback.
     */
    boolean torchOn = false;

    private TorchStateCallback torchStateCallback;

    public static Intent createServiceIntent(Context context) {
        return new Intent(context, NotificationWidgetService.class);
    }

    /**
     * A command of -1, or a missing extra, matches no case in onStartCommand. It only refreshes
     * the icons and re-posts the notification.
     */
    public static Intent createCommandIntent(Context context, int command) {
        Intent serviceIntent = new Intent(context, NotificationWidgetService.class);
        serviceIntent.putExtra("key_command", command);
        return serviceIntent;
    }

    private WidgetActionReceiver widgetActionReceiver;
    private IntentFilter intentFilter;

    /**
     * Registered in onCreate for the widget's button broadcasts and for system wifi,
     * airplane-mode, light and configuration changes. Every action, recognised or not, ends by
     * re-posting and refreshing the notification.
     */
    public class WidgetActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("apps.arcapaps.cleaner.service.junk.clean")) {
                launchActivity(context, JunkActivity.class);
            } else if (action.equals("apps.arcapaps.cleaner.service.memory.boost")) {
                launchActivity(context, MemoryActivity.class);
            } else if (action.equals("apps.arcapaps.cleaner.service.game.boost")) {
                launchActivity(context, GameboostActivity.class);
            } else if (action.equals("apps.arcapaps.cleaner.service.battery.saver")) {
                // The labelled block lets a successful launch jump out of both loops and past the
                // throw. Reaching the throw means no combination started, and that sends the user
                // to the suggestion screen.
                launchBatterySaver:
                try {
                    // Both packages are tried, each with both activity names in order, so there
                    // are at most four attempts.
                    List<String> batteryComponents = Arrays.asList(
                            "apps.ignisamerica.batterysaver",
                            "apps.ignisamerica.batterysaver.pro"
                    );
                    List<String> batteryActivities = Arrays.asList(
                            "apps.ignisamerica.batterysaver.controller.activity.OptimizeCleanActivity",
                            "apps.ignisamerica.batterysaver.controller.activity.OptimizeActivity"
                    );

                    // Try each installed battery saver variant; fall back to the suggestion screen
                    for (String componentName: batteryComponents) {
                        for (String activityName: batteryActivities) {
                            try {
                                Intent batterySaverIntent = new Intent();
                                batterySaverIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                batterySaverIntent.setClassName(componentName, activityName);
                                startActivity(batterySaverIntent);
                                // Closes the notification shade so the launched screen is visible.
                                NotificationWidgetService.this.getApplicationContext().sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                                break launchBatterySaver;
                            } catch (ActivityNotFoundException ignored) {

                            }
                        }
                    }

                    throw new ActivityNotFoundException("BatterySaver OptimizeCleanActivity not found.");
                } catch (ActivityNotFoundException e) {
                    launchActivity(context, BatterySaverSuggestionActivity.class);
                }
            }

            // Command -1 makes onStartCommand re-post the foreground notification, so the icon
            // changes show.
            NotificationWidgetService.this.startService(createCommandIntent(context,
                    -1));
            refreshIcons();
        }

        /**
         * NEW_TASK is needed because the receiver's context is not an activity. The shade is
         * closed after the launch.
         */
        private void launchActivity(Context context, Class<?> activityClass) {
            Intent cleanIntent = new Intent(NotificationWidgetService.this.getApplicationContext(), activityClass);
            cleanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(cleanIntent);
            context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The bitmaps are loaded before refreshIcons, which uses them, can run.
        wifiBitmap = loadBitmap(R.drawable.icon_pulldown_wifi);
        flashlightBitmap = loadBitmap(R.drawable.icon_pulldown_flashlight);

        // On M and later, torch changes from any source are reported through the callback. The
        // Handler delivers them on the thread running onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            torchStateCallback = new TorchStateCallback(this);
            manager
                    .registerTorchCallback(torchStateCallback, new Handler());
        }

        // The locale is applied before the getString calls below, so the labels use the app's
        // language.
        LocaleHelper.applyLocale(getResources(), LocaleHelper.getCurrentLanguage().getLocale());
        widgetActionReceiver = new WidgetActionReceiver();

        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intentFilter.addAction("apps.arcapaps.cleaner.service.battery.saver");
        intentFilter.addAction("android.intent.action.light.changed");
        intentFilter.addAction("apps.arcapaps.cleaner.service.junk.clean");
        intentFilter.addAction("apps.arcapaps.cleaner.service.memory.boost");
        intentFilter.addAction("apps.arcapaps.cleaner.service.game.boost");
        registerReceiver(widgetActionReceiver, intentFilter);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(R.drawable.icon_statusbar);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_widget);

        Intent actionJunk = new Intent("apps.arcapaps.cleaner.service.junk.clean");
        // All four broadcasts use request code 0 but still get separate PendingIntents, because
        // their actions differ.
        PendingIntent pendingIntentJunk = PendingIntent.getBroadcast(this, 0, actionJunk, 0);
        remoteViews.setOnClickPendingIntent(R.id.view_home, pendingIntentJunk);

        Intent actionBoost = new Intent("apps.arcapaps.cleaner.service.memory.boost");
        PendingIntent pendingIntentBoost = PendingIntent.getBroadcast(this, 0, actionBoost, 0);
        remoteViews.setOnClickPendingIntent(R.id.view_boost, pendingIntentBoost);

        Intent actionGame = new Intent("apps.arcapaps.cleaner.service.game.boost");
        PendingIntent pendingIntentGame = PendingIntent.getBroadcast(this, 0, actionGame, 0);
        remoteViews.setOnClickPendingIntent(R.id.view_game, pendingIntentGame);

        Intent actionBattery = new Intent("apps.arcapaps.cleaner.service.battery.saver");
        PendingIntent pendingIntentBattery = PendingIntent.getBroadcast(this, 0, actionBattery, 0);
        remoteViews.setOnClickPendingIntent(R.id.optimize, pendingIntentBattery);

        // Request codes 5 and 6 keep the two service PendingIntents apart. Their intents differ
        // only in the extra, and PendingIntent matching ignores extras.
        remoteViews.setOnClickPendingIntent(R.id.view_wifi, PendingIntent.getService(this, 5,
                createCommandIntent(this, 1), 0));
        remoteViews.setOnClickPendingIntent(R.id.view_flashlight, PendingIntent.getService(this, 6,
                createCommandIntent(this, 2), 0));

        remoteViews.setTextViewText(R.id.pulldown_widget_text_home, getString(R.string.pulldown_widget_home));
        remoteViews.setTextViewText(R.id.pulldown_widget_text_boost, getString(R.string.pulldown_widget_boost));
        remoteViews.setTextViewText(R.id.pulldown_widget_text_game, getString(R.string.pulldown_widget_game));
        remoteViews.setTextViewText(R.id.pulldown_widget_text_optimize, getString(R.string.pulldown_widget_optimize));
        remoteViews.setTextViewText(R.id.notification_text_wifi, getString(R.string.pulldown_widget_wifi));
        remoteViews.setTextViewText(R.id.notification_text_flashlight, getString(R.string.pulldown_widget_flash));

        builder.setContent(remoteViews);
        notification = builder.build();
        // Assigning the field replaces any flags the builder set with just the ongoing flag, so
        // the user cannot swipe the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        NotificationManagerCompat mgr = NotificationManagerCompat.from(this);
        // Posted with id 1 and then made the foreground notification under the same id, so both
        // calls update a single entry.
        mgr.notify(1, notification);
        startForeground(1, notification);
        refreshIcons();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart. In that case the notification is still
        // re-posted below.
        if (intent != null) {
            int command = intent.getIntExtra("key_command", -1);
            switch (command) {
                case 1:
                    WifiManager manager = (WifiManager) getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    // The icon set here follows the new wifi state. refreshIcons below then sets
                    // it again from whatever WifiManager reports at that moment.
                    if (manager.isWifiEnabled()) {
                        manager.setWifiEnabled(false);
                        notification.contentView.setImageViewResource(
                                R.id.notification_image_wifi,
                                R.drawable.icon_pulldown_wifi);
                    } else {
                        manager.setWifiEnabled(true);
                        notification.contentView.setImageViewBitmap(R.id.notification_image_wifi,
                                wifiBitmap);
                    }
                    break;
                case 2:
                    // On M and later the torch on camera id "0" is switched through CameraManager.
                    // An exception is printed and leaves torchOn and the icon unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                        try {
                            if (torchOn) {
                                cameraManager.setTorchMode("0", false);
                                torchOn = false;
                                notification.contentView.setImageViewResource(
                                        R.id.notification_image_flashlight,
                                        R.drawable.icon_pulldown_flashlight);
                            } else {
                                cameraManager.setTorchMode("0", true);
                                torchOn = true;
                                notification.contentView.setImageViewBitmap(R.id.notification_image_flashlight,
                                        flashlightBitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Before M the torch stays on by keeping a Camera open in torch mode with
                        // preview running. Releasing the camera turns it off and clears the field.
                        // Failures while opening are ignored.
                        if (camera == null) {
                            try {
                                camera = Camera.open();
                                Camera.Parameters parameters = camera.getParameters();
                                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                camera.setParameters(parameters);
                                camera.startPreview();
                                notification.contentView.setImageViewBitmap(R.id.notification_image_flashlight,
                                        flashlightBitmap);
                            } catch (Exception ignored) {
                            }
                        } else {
                            camera.release();
                            camera = null;
                            notification.contentView.setImageViewResource(
                                    R.id.notification_image_flashlight,
                                    R.drawable.icon_pulldown_flashlight);
                        }
                    }
                    break;
            }
        }

        // Re-posting makes the contentView edits reach the shade. START_STICKY asks the system to
        // restart the service if it is killed.
        startForeground(1, notification);
        refreshIcons();
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Balances registerReceiver and registerTorchCallback in onCreate.
        unregisterReceiver(widgetActionReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((CameraManager) getSystemService(Context.CAMERA_SERVICE)).unregisterTorchCallback(torchStateCallback);
        }
        wifiBitmap = null;
        flashlightBitmap = null;
        super.onDestroy();
    }

    /**
     * Sets both icons from the current state: wifi from WifiManager, and the torch from torchOn on
     * M and later or from whether a camera is held before M. It only edits contentView; the change
     * reaches the shade when onStartCommand next re-posts the notification.
     */
    private void refreshIcons() {
        WifiManager manager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (manager.isWifiEnabled()) {
            notification.contentView.setImageViewBitmap(R.id.notification_image_wifi, wifiBitmap);
        } else {
            notification.contentView.setImageViewResource(R.id.notification_image_wifi,
                    R.drawable.icon_pulldown_wifi);
        }

        boolean torchOnNow;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            torchOnNow = torchOn;
        } else {
            torchOnNow = camera != null;
        }

        if (torchOnNow) {
            notification.contentView.setImageViewBitmap(R.id.notification_image_flashlight, flashlightBitmap);
        }  else {
            notification.contentView.setImageViewResource(R.id.notification_image_flashlight,
                    R.drawable.icon_pulldown_flashlight);
        }
    }

    /**
     * Produces the highlighted form of a drawable resource by passing a bitmap through
     * BitmapUtils.highlight. A BitmapDrawable's own bitmap is used directly. Any other drawable is
     * drawn onto a new ARGB_8888 bitmap at its intrinsic size.
     */
    private Bitmap loadBitmap(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        Bitmap dstBitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            dstBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables with no intrinsic size report -1 or 0. They get a 1x1 bitmap, because
            // createBitmap rejects zero or negative dimensions.
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                dstBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                dstBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(dstBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return BitmapUtils.highlight(dstBitmap);
    }
}
