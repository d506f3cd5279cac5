/*
 * Accessibility service that automates force-stopping apps while PowerBoostManager runs a boost.
 * On a window-state change during a boost, a dialog window gets a DialogClickTask scheduled one
 * second later. Any other window has its force stop button pressed at once. Button lookups first
 * use labels read from the Settings app's own resources, so they match the device language, and
 * fall back to fixed view ids. An interrupt stops the boost.
 */
package apps.arcapps.cleaner.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.accessibility.AccessibilityEvent;

import apps.arcapps.cleaner.feature.powerboost.PowerBoostManager;

import java.util.List;

public class PowerBoostService extends AccessibilityService {

    PowerBoostManager boostController = PowerBoostManager.getInstance();
    private Handler handler = new Handler();
    private Runnable pendingCheck;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Events are ignored unless a boost is in progress.
        if (AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED == event.getEventType() && boostController.isRunning()) {
            AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
            AccessibilityNodeInfoCompat source = record.getSource();
            if (source != null) {
                String className = event.getClassName().toString();
                // Dialogs are recognised only by "Dialog" appearing in the window's class name.
                if (className.contains("Dialog")) {
                    // Confirm the dialog once it has settled
                    handler.removeCallbacks(pendingCheck);
                    pendingCheck = new DialogClickTask(this, source);
                    handler.postDelayed(pendingCheck, 1000L);
                } else {
                    // Press the force stop button on the app details screen
                    List<AccessibilityNodeInfoCompat> list = null;
                    String forceStopLabel = getSettingsString("force_stop");
                    if (forceStopLabel != null) {
                        list = source.findAccessibilityNodeInfosByText(forceStopLabel);
                    }
                    // The second label is tried only when the first found nothing or was missing
                    // from Settings.
                    if (list == null || list.size() <= 0) {
                        String commonForceStopLabel = getSettingsString("common_force_stop");
                        if (commonForceStopLabel != null) {
                            list = source.findAccessibilityNodeInfosByText(commonForceStopLabel);
                        }
                    }
                    if (list == null || list.size() <= 0) {
                        // The force stop button's view id depends on the version: right_button on
                        // M and later, left_button before.
                        if (Build.VERSION_CODES.M <= android.os.Build.VERSION.SDK_INT) {
                            list = source.findAccessibilityNodeInfosByViewId("com.android.settings:id/right_button");
                        } else {
                            list = source.findAccessibilityNodeInfosByViewId("com.android.settings:id/left_button");
                        }
                    }
                    if (list != null && list.size() > 0) {
                        // Only the first match is pressed.
                        list.get(0).performAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
                    }
                }
            }
        }
    }

    public void onInterrupt() {
        PowerBoostManager.getInstance().stop();
    }

    /**
     * Returns null when Settings or the string resource is
     * missing.
     */
    final String getSettingsString(String key) {
        try {
            // A package context for Settings gives access to its resources, so labels come out in
            // the device's current language.
            Context settingsContext = createPackageContext("com.android.settings", Context.CONTEXT_IGNORE_SECURITY);
            if (settingsContext != null) {
                Resources resources = settingsContext.getResources();
                // getIdentifier returns 0 for an unknown name. getString(0) then throws
                // Resources.NotFoundException, which the catch turns into a null result.
                return resources.getString(resources.getIdentifier(key, "string", "com.android.settings"));
            }
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
        }
        return null;
    }
}
