package apps.arcapps.cleaner.broadcast;

import java.io.IOException;

import apps.arcapps.cleaner.log.Logger;
import okhttp3.ac;
import okhttp3.g;

/**
 * Callback for the referrer upload. Both outcomes are only logged, and the response is not read.
 */
final class ReferrerUploadCallback implements g {
    final InstallReferrerBroadcastReceiver receiver;

    ReferrerUploadCallback(InstallReferrerBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void a(IOException error) {
        Logger.debug("InstallReferrerBroadcastReceiver", "upload fail");
    }

    @Override
    public final void a(ac response) throws IOException {
        Logger.debug("InstallReferrerBroadcastReceiver", "upload success");
    }
}
