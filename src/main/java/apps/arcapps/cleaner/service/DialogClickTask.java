/*
 * Delayed task that PowerBoostService posts when a dialog window appears during a boost. It looks
 * in the dialog for a confirm button: first by the Settings app's "dlg_ok" label, then by its
 * "yes" label, then by the android:id/button1 view id. It clicks the first match, and if the click
 * succeeds it signals the PowerBoostManager worker.
 */
package apps.arcapps.cleaner.service;

import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

final class DialogClickTask implements Runnable {

    final PowerBoostService service;
    final AccessibilityNodeInfoCompat node;

    DialogClickTask(PowerBoostService service, AccessibilityNodeInfoCompat node) {
        this.service = service;
        this.node = node;
    }

    // Clicks the confirm button of the force stop dialog
    public final void run() {
        boolean performAction = false;
        List<AccessibilityNodeInfoCompat> nodesByText = null;
        String buttonLabel = this.service.getSettingsString("dlg_ok");
        if (buttonLabel != null) {
            nodesByText = this.node.findAccessibilityNodeInfosByText(buttonLabel);
        }
        // Each fallback runs only when the previous lookup found nothing. A null label, meaning
        // Settings had no such string, skips that text search.
        if (nodesByText == null || nodesByText.size() <= 0) {
            buttonLabel = this.service.getSettingsString("yes");
            if (buttonLabel != null) {
                nodesByText = this.node.findAccessibilityNodeInfosByText(buttonLabel);
            }
        }
        if (nodesByText == null || nodesByText.size() <= 0) {
            nodesByText = this.node.findAccessibilityNodeInfosByViewId("android:id/button1");
        }
        if (nodesByText != null && nodesByText.size() > 0) {
            performAction = nodesByText.get(0).performAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        }
        // The worker is signalled only when performAction reports success.
        if (performAction) {
            this.service.boostController.signalWorker();
        }
    }
}
