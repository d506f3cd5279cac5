/*
 * Notification listener that suppresses notifications from apps the user has muted. When quiet
 * mode is enabled, a posted notification from another package that is not ongoing and whose
 * package is muted is cancelled from the status bar. If it has a title or text, it is then saved
 * to MutedNotificationStore. Removal events are ignored.
 */
package apps.arcapps.cleaner.service;

import android.annotation.TargetApi;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import apps.arcapps.cleaner.feature.mutenotification.MutedNotificationSettings;
import apps.arcapps.cleaner.feature.mutenotification.MutedNotificationStore;
import apps.arcapps.cleaner.feature.mutenotification.StatusBarNotificationWrapper;
import apps.arcapps.cleaner.utils.DeviceUtils;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class CleanerNotificationListenerService extends NotificationListenerService {
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (DeviceUtils.isKitKatOrLater() && MutedNotificationSettings.getInstance().isQuietEnabled()) {

            // This app's own notifications pass through untouched, so they are never cancelled or
            // stored.
            if (getPackageName().equals(sbn.getPackageName())) {
                return;
            }

            if (!sbn.isOngoing()) {
                if (MutedNotificationSettings.getInstance().isMuted(sbn.getPackageName())) {
                    // Before Lollipop a notification is cancelled by package, tag and id; from
                    // Lollipop on, the single-key form is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                    } else {
                        cancelNotification(sbn.getKey());
                    }
                    StatusBarNotificationWrapper notification = new StatusBarNotificationWrapper(sbn);
                    // The notification has already been cancelled at this point, so one with
                    // neither title nor text is simply dropped and not stored.
                    if (!notification.hasTitle() && !notification.hasText()) {
                        return;
                    }
                    MutedNotificationStore.getInstance().addNotification(getApplicationContext(), notification);
                }

            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }
}
