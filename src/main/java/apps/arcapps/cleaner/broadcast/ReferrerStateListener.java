/*
 * Connection callback for the install referrer client held by InstallReferrerBroadcastReceiver.
 * When setup reports OK, it has the receiver handle the referrer and then ends the client's
 * connection.
 */
package apps.arcapps.cleaner.broadcast;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Once the install referrer service is connected, the receiver reads and reports the referrer,
 * then closes the connection.
 */
final class ReferrerStateListener implements InstallReferrerStateListener {
    final InstallReferrerBroadcastReceiver receiver;

    ReferrerStateListener(InstallReferrerBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            InstallReferrerBroadcastReceiver.handleInstallReferrer(receiver);
            // Ends only after the handling, so the read above runs on a live connection; any other
            // response code skips both steps.
            receiver.installReferrerClient.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
