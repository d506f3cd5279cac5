/*
 * OkHttp callback for the referrer upload that only logs whether the request succeeded or failed.
 */
package apps.arcapps.cleaner.broadcast;

import java.io.IOException;

import apps.arcapps.cleaner.log.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ReferrerUploadCallback implements Callback {
    final InstallReferrerBroadcastReceiver receiver;

    ReferrerUploadCallback(InstallReferrerBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onFailure(Call call, IOException error) {
        Logger.debug("InstallReferrerBroadcastReceiver", "upload fail");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Logger.debug("InstallReferrerBroadcastReceiver", "upload success");
        // Closing the response releases its body and connection; onResponse runs for any HTTP
        // status, so error codes are also logged as success.
        response.close();
    }
}
