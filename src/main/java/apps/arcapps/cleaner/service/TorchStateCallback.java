/*
 * Camera2 torch callback that keeps NotificationWidgetService's flashlight icon and torchOn flag
 * in step with the actual torch, including changes made outside the app. It then asks the service
 * to re-post its notification with command -1.
 */
package apps.arcapps.cleaner.service;

import android.hardware.camera2.CameraManager;

import apps.arcapps.cleaner.R;

final class TorchStateCallback extends CameraManager.TorchCallback {

    final NotificationWidgetService service;

    TorchStateCallback(NotificationWidgetService service) {
        this.service = service;
    }

    public final void onTorchModeUnavailable(String cameraId) {
        super.onTorchModeUnavailable(cameraId);
    }

    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        super.onTorchModeChanged(cameraId, enabled);
        if (enabled) {
            this.service.notification.contentView.setImageViewBitmap(R.id.notification_image_flashlight, this.service.flashlightBitmap);
        } else {
            this.service.notification.contentView.setImageViewResource(R.id.notification_image_flashlight, R.drawable.icon_pulldown_flashlight);
        }
        this.service.startService(NotificationWidgetService.createCommandIntent(this.service.getApplicationContext(), -1));
        // Both this callback and onStartCommand run on the main thread. The queued command is
        // therefore handled after this line, and refreshIcons reads the new flag.
        this.service.torchOn = enabled;
    }
}
