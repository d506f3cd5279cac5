/*
 * A singleton that checks an update server over OkHttp and installs downloaded packages. init must
 * run first: it stores the config, key and channel and registers this engine with the UI handler.
 * checkUpdate skips when a check is running or the network is down; otherwise it enqueues a GET
 * whose JSON answer fills the version fields inherited from Updater. Results reach the UI handler
 * through report, which posts to the main thread because OkHttp callbacks arrive on its worker
 * threads. ConnectivityReceiver reads lastCheckTime and hands over finished downloads.
 */
package com.ralnevo.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ralnevo.update.internal.util.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update engine as UpdateAgent drives it: asks the update server for the newest version and
 * reports each state to the config's UI handler on the main thread. A manual check reports every
 * state; an automatic one speaks only when it finds a version the user has not ignored.
 */
public final class UpdateManager extends Updater {

    private static UpdateManager instance;

    /**
     * One client for all requests, so they share its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so report can be called from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String appKey;
    private String channel;
    /**
     * volatile because it is set on the calling thread and cleared on OkHttp's callback thread.
     */
    private volatile boolean checking;
    /** When the server last answered, read by ConnectivityReceiver. */
    long lastCheckTime;

    private UpdateManager() {
    }

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Must run before checkUpdate and trackEvent, which read config.serverUrl.
     */
    public void init(UpdateConfig config, String appKey, String channel) {
        this.config = config;
        this.appKey = appKey;
        this.channel = channel;
        config.uiHandler.setUpdater(this);
    }

    public void checkUpdate(final boolean manual) {
        // A call during a running check returns at once, with no report even when the check is
        // manual.
        if (checking) {
            return;
        }
        Context context = UpdateAgent.getContext();
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no connected network a manual check reports state 5 and an automatic one stays
        // silent.
        if (network == null || !network.isConnected()) {
            if (manual) {
                report(5, 0, true);
            }
            return;
        }
        checking = true;
        // Reset for the new check; if it turns true before the answer arrives, no result is
        // reported.
        cancelled = false;
        if (manual) {
            // A manual check reports state 0 before the request is sent.
            report(0, 0, true);
        }
        // HttpUrl.parse returns null for a malformed address, so serverUrl must be a full http or
        // https URL. The builder URL-encodes each query value.
        HttpUrl url = HttpUrl.parse(config.serverUrl + "/update").newBuilder()
                .addQueryParameter("key", appKey)
                .addQueryParameter("channel", channel)
                .addQueryParameter("package", context.getPackageName())
                .addQueryParameter("version_code", String.valueOf(installedVersion()))
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                // Cleared before any report, so a new check can start at once.
                checking = false;
                Logger.log("UpdateManager", "check failed: " + ex);
                // Only manual checks report a failure, as state 4, and not after a cancel.
                if (manual && !cancelled) {
                    report(4, 0, true);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                checking = false;
                // try-with-resources closes the body on every path, including the thrown HTTP
                // error.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    JSONObject json = new JSONObject(body.string());
                    // A missing version_code reads as 0; a missing type defaults to 1 and a
                    // missing download to 0.
                    versionCode = json.optInt("version_code");
                    versionName = json.optString("version_name");
                    info = json.optString("info");
                    updateType = json.optInt("type", 1);
                    downloadType = json.optInt("download", 0);
                    downloadUrl = json.optString("url");
                    // Stamped only after a successful parse, so a failed check does not delay
                    // ConnectivityReceiver's next daily check.
                    lastCheckTime = System.currentTimeMillis();
                } catch (IOException | JSONException ex) {
                    // HTTP errors and bad JSON take the failure path; checking is already false by
                    // then.
                    onFailure(call, new IOException(ex));
                    return;
                }
                // A cancel during the request drops the result, although the version fields were
                // already overwritten.
                if (cancelled) {
                    return;
                }
                if (hasUpdate()) {
                    // Manual checks always report a newer version; automatic ones skip the code
                    // stored as ignored_version. With server 42, installed 40 and ignored 42, an
                    // automatic check stays silent and a manual one reports.
                    if (manual || versionCode != UpdateAgent.getPreferences().getInt("ignored_version", 0)) {
                        report(3, updateType, manual);
                    }
                } else if (manual) {
                    // Only manual checks report being up to date, as state 2.
                    report(2, 0, true);
                }
            }
        });
    }

    public boolean hasUpdate() {
        return versionCode > installedVersion();
    }

    public boolean isUpdating() {
        // -1 marks no running download; onDownloadComplete sets it back to -1.
        return downloadId != -1;
    }

    /**
     * Sends one event to the server's event log; the answer is not read.
     */
    public void trackEvent(String category, String action, String label, String value) {
        // Uses the same base address as the update check and sends all four values as query
        // parameters.
        HttpUrl url = HttpUrl.parse(config.serverUrl + "/event").newBuilder()
                .addQueryParameter("category", category)
                .addQueryParameter("action", action)
                .addQueryParameter("label", label)
                .addQueryParameter("value", value)
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                Logger.log("UpdateManager", "event not sent: " + ex);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing releases the connection; the answer is never read.
                response.close();
            }
        });
    }

    /**
     * When our download has finished, the new version is handed to the package installer.
     */
    void onDownloadComplete(long id) {
        // Completions of any other download id are ignored.
        if (id != downloadId) {
            return;
        }
        // Cleared first, so isUpdating turns false even when no file is found.
        downloadId = -1;
        Context context = UpdateAgent.getContext();
        // Null when the download did not succeed; then nothing is opened.
        Uri apk = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getUriForDownloadedFile(id);
        if (apk != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apk, "application/vnd.android.package-archive");
            // NEW_TASK allows starting from a context that is not an activity, and the read grant
            // lets the installer open the file's URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }

    private int installedVersion() {
        Context context = UpdateAgent.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            // When the lookup fails the installed version counts as 0, so any positive server code
            // counts as an update.
            return 0;
        }
    }

    private void report(final int type, final int param, final boolean manual) {
        // Always posted, even from the main thread, so states reach the handler later and in the
        // order they were posted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                config.uiHandler.onNewState(type, param, manual);
            }
        });
    }
}
