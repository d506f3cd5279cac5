/*
 * A broadcast receiver that does nothing until UpdateAgent has an update manager. It then either
 * passes a finished download's id on for installing, or starts an automatic check once more than a
 * day has passed since the last answered check.
 */
package com.ralnevo.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears network changes, unlocks and screen-on to check again once a day, and finished downloads
 * to install the new version.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms; the L suffix makes the product a long.
     */
    private static final long CHECK_INTERVAL = 24 * 60 * 60 * 1000L;

    @Override
    public void onReceive(Context context, Intent intent) {
        UpdateManager manager = UpdateAgent.updateManager;
        if (manager == null) {
            return;
        }
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // The id is -1 when the broadcast carries no download id.
            manager.onDownloadComplete(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
        } else if (System.currentTimeMillis() - manager.lastCheckTime > CHECK_INTERVAL) {
            manager.checkUpdate(false);
        }
    }
}
