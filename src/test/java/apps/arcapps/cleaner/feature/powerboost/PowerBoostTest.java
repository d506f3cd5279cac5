package apps.arcapps.cleaner.feature.powerboost;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityRecord;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.memory.MemoryActivity;
import apps.arcapps.cleaner.feature.memory.MemoryBoostTest;
import apps.arcapps.cleaner.feature.whitelist.MemoryWhitelist;
import apps.arcapps.cleaner.service.PowerBoostService;
import apps.arcapps.cleaner.utils.FileSizeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Power boost from its screen; the system's app details screen is driven through PowerBoostService. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MemoryBoostTest.DeviceActivityManager.class, PowerBoostTest.EventSource.class})
public class PowerBoostTest {

    /** An event's source is the window's node itself, as the system hands it to the service. */
    @Implements(AccessibilityRecord.class)
    public static class EventSource extends ShadowAccessibilityRecord {
        private AccessibilityNodeInfo node;

        @Override
        public void setSourceNode(AccessibilityNodeInfo node) {
            this.node = node;
        }

        @Implementation
        @Override
        protected AccessibilityNodeInfo getSource() {
            return node;
        }
    }

    /** A settings window (app details or its dialog) with one button, found by its view id. */
    static final class Window extends AccessibilityNodeInfo {
        final String buttonId;
        final AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();

        Window(String buttonId) {
            this.buttonId = buttonId;
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String id) {
            return id.equals(buttonId) ? Collections.singletonList(button) : Collections.emptyList();
        }

        AccessibilityEvent shown(String className) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            event.setClassName(className);
            ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(this);
            return event;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MemoryBoostTest.install(app, "com.example.alpha", "Alpha", 20480);
        MemoryBoostTest.install(app, "com.example.beta", "Beta", 10240);
        MemoryBoostTest.install(app, "com.example.gamma", "Gamma", 8192);
        MemoryBoostTest.install(app, "com.example.kept", "Kept", 4096);
        MemoryWhitelist.getInstance(app).setPackages(Collections.singleton("com.example.kept"));
    }

    /** Power boost as the memory screen's power boost row (the last one) opens it. */
    private PowerBoostActivity openPowerBoost() throws Exception {
        MemoryActivity memory = MemoryBoostTest.openMemoryScreen(app);
        RecyclerView list = MemoryBoostTest.laidOut(memory.findViewById(R.id.memory_boost_top_recycler_view));
        list.getChildAt(list.getChildCount() - 1).performClick();
        PowerBoostActivity activity = Robolectric.buildActivity(PowerBoostActivity.class,
                shadowOf(memory).getNextStartedActivity()).setup().get();
        MemoryBoostTest.waitFor(() -> activity.appAdapter.getItemCount() > 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void boostWalksChosenAppsThroughTheServiceAndCountsThem() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + PowerBoostService.class.getName());
        PowerBoostActivity activity = openPowerBoost();
        // user apps are offered, the ignored one is not; the user leaves Gamma out
        assertEquals(3, activity.appAdapter.getItemCount());
        MemoryBoostTest.laidOut(activity.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.selected_app_count)).getText().toString());

        activity.findViewById(R.id.power_boost_button).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        PowerBoostCleanActivity clean = Robolectric.buildActivity(PowerBoostCleanActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        PowerBoostService service = Robolectric.buildService(PowerBoostService.class).create().get();

        List<String> walked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Intent[] details = new Intent[1];
            MemoryBoostTest.waitFor(() -> {
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
                for (Intent started; details[0] == null && (started = shadowOf(clean).getNextStartedActivity()) != null; ) {
                    details[0] = Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction()) ? started : null;
                }
                return details[0] != null;
            });
            walked.add(details[0].getData().getSchemeSpecificPart());
            // the app details screen opens, then the force stop confirmation
            Window detailsScreen = new Window("com.android.settings:id/right_button");
            service.onAccessibilityEvent(detailsScreen.shown("com.android.settings.applications.InstalledAppDetailsTop"));
            assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(detailsScreen.button).getPerformedActions());
            Window dialog = new Window("android:id/button1");
            service.onAccessibilityEvent(dialog.shown("android.app.AlertDialog"));
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(dialog.button).getPerformedActions());
        }
        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta"), walked);

        TextView result = clean.findViewById(R.id.power_boost_result);
        MemoryBoostTest.waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals(clean.getString(R.string.power_boost_result, 2,
                FileSizeUtils.formatFileSize(clean, (20480 + 10240) * 1024L)), result.getText().toString());
    }

    @Test
    public void serviceOffPromptsToEnableIt() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 0);
        PowerBoostActivity activity = openPowerBoost();
        activity.findViewById(R.id.power_boost_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
