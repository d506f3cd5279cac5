/*
 * On a broadcast, builds an InstallReferrerClient and starts its connection with a
 * ReferrerStateListener. handleInstallReferrer reads the referrer string from that client and
 * sends each utm_clickid value it finds to the server as a GET request.
 */
package apps.arcapps.cleaner.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.utils.HttpHelper;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {


    /**
     * Set in onReceive, and read by handleInstallReferrer, which therefore has to run after
     * onReceive.
     */
    InstallReferrerClient installReferrerClient;

    private InstallReferrerStateListener referrerStateListener = new ReferrerStateListener(this);

    // reads the install referrer and reports its utm_clickid, if any
    static void handleInstallReferrer(InstallReferrerBroadcastReceiver receiver) {
        try {
            // The client has to be connected before getInstallReferrer can succeed; a
            // RemoteException here is only printed.
            String referrer = receiver.installReferrerClient.getInstallReferrer().getInstallReferrer();
            if (referrer != null) {
                try {
                    for (String param : referrer.split("&")) {
                        String[] pair = param.split("=");
                        // For "utm_source=x&utm_clickid=abc" the second pair matches and abc is
                        // appended to the server URL; a parameter like a=b=c splits into three
                        // parts and is skipped.
                        if (pair.length == 2 && pair[0].equals("utm_clickid")) {
                            String url = HttpHelper.serverUrl("/conx/?rid=") + pair[1];
                            Logger.info("InstallReferrerBroadcastReceiver", pair[1]);
                            HttpHelper.getInstance().get(url, new ReferrerUploadCallback(receiver));
                        }
                    }
                } catch (Throwable e) {
                }
                // Parsing or upload errors are swallowed above, so the raw referrer is logged
                // either way.
                Logger.debug("InstallReferrerBroadcastReceiver", referrer);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        installReferrerClient = InstallReferrerClient.newBuilder(context).build();
        installReferrerClient.startConnection(referrerStateListener);
    }

}
