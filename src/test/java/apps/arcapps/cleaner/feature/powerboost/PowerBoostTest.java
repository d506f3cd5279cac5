package apps.arcapps.cleaner.feature.powerboost;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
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
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Power boost from its screen; the system's app details screen is driven through PowerBoostService. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MemoryBoostTest.DeviceActivityManager.class, PowerBoostTest.EventSource.class})
public class PowerBoostTest {

    /** An event's source node is the window's node itself, as the service gets it from the system. */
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

    /** The settings screen's node tree as the service sees it: nodes found by text or view id. */
    static final class ScreenNode extends AccessibilityNodeInfo {
        final String viewId;
        final AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();

        ScreenNode(String viewId) {
            this.viewId = viewId;
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String id) {
            return id.equals(viewId) ? Collections.singletonList(button) : Collections.<AccessibilityNodeInfo>emptyList();
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
            return Collections.emptyList();
        }
    }

    private Application app;
    private final List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MemoryBoostTest.install(app, running, "com.example.alpha", "Alpha", 201, 20480);
        MemoryBoostTest.install(app, running, "com.example.beta", "Beta", 202, 10240);
        MemoryBoostTest.install(app, running, "com.example.gamma", "Gamma", 203, 8192);
        MemoryBoostTest.install(app, running, "com.example.kept", "Kept", 204, 4096);
        ((ShadowActivityManager) shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)))
                .setProcesses(running);
        MemoryWhitelist.getInstance(app).setPackages(Collections.singleton("com.example.kept"));
    }

    /** Power boost as the memory screen's power boost row (the last one) opens it. */
    private PowerBoostActivity openPowerBoost() throws Exception {
        MemoryActivity memory = MemoryBoostTest.openMemoryScreen(app);
        RecyclerView list = memory.findViewById(R.id.memory_boost_top_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(list.getChildCount() - 1).performClick();
        final PowerBoostActivity activity = Robolectric.buildActivity(PowerBoostActivity.class,
                shadowOf(memory).getNextStartedActivity()).setup().get();
        MemoryBoostTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.appAdapter.getItemCount() > 0;
            }
        });
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    private static AccessibilityEvent windowChanged(String className, AccessibilityNodeInfo source) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setClassName(className);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(source);
        return event;
    }

    @Test
    public void boostWalksChosenAppsThroughTheServiceAndCountsThem() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + PowerBoostService.class.getName());
        PowerBoostActivity activity = openPowerBoost();
        // user apps are offered, the ignored one is not; the user leaves Gamma out
        assertEquals(3, activity.appAdapter.getItemCount());
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(2).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.selected_app_count)).getText().toString());

        activity.findViewById(R.id.power_boost_button).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PowerBoostCleanActivity.class.getName(), next.getComponent().getClassName());
        final PowerBoostCleanActivity clean = Robolectric.buildActivity(PowerBoostCleanActivity.class, next).setup().get();
        PowerBoostService service = Robolectric.buildService(PowerBoostService.class).create().get();

        List<String> walked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            final Intent[] details = new Intent[1];
            MemoryBoostTest.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
                    for (Intent started; details[0] == null && (started = shadowOf(clean).getNextStartedActivity()) != null; ) {
                        if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction())) {
                            details[0] = started;
                        }
                    }
                    return details[0] != null;
                }
            });
            walked.add(details[0].getData().getSchemeSpecificPart());
            // the app details screen opens, then the force stop confirmation
            ScreenNode detailsScreen = new ScreenNode("com.android.settings:id/right_button");
            service.onAccessibilityEvent(windowChanged("com.android.settings.applications.InstalledAppDetailsTop", detailsScreen));
            assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(detailsScreen.button).getPerformedActions());
            ScreenNode dialog = new ScreenNode("android:id/button1");
            service.onAccessibilityEvent(windowChanged("android.app.AlertDialog", dialog));
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(dialog.button).getPerformedActions());
        }
        assertEquals(Arrays.asList("com.example.alpha", "com.example.beta"), walked);

        final TextView result = clean.findViewById(R.id.power_boost_result);
        MemoryBoostTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(clean.getString(R.string.power_boost_result, 2,
                FileSizeUtils.formatFileSize(clean, (20480 + 10240) * 1024L)), result.getText().toString());
    }

    @Test
    public void serviceOffPromptsToEnableIt() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 0);
        PowerBoostActivity activity = openPowerBoost();
        activity.findViewById(R.id.power_boost_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
