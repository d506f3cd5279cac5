/*
 * Holds the last update offer in static fields that every Updater instance shares, and turns the
 * user's answer into an action. handleChoice either opens the app's store listing or enqueues the
 * new version with the system download manager, keeping the returned id in downloadId. remindLater
 * only raises the cancelled flag and leaves the offer in place. ignoreVersion persists the offered
 * versionCode to the shared preferences. The static getters hand the offer to the screen, with the
 * release notes parsed from HTML on every call.
 */
package com.ralnevo.update;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

/**
 * The update engine as the update screen sees it: what the update server offered last, and the
 * user's answer to it.
 */
public class Updater {

    /** The newest version the update server offered. */
    static int versionCode;
    /**
     * Starts empty rather than null, so the screen can show it before any offer arrives.
     */
    static String versionName = "";
    /** Release notes, as HTML. */
    static String info = "";
    /** 1 or 2: the update may be ignored; 3: it may not. */
    static int updateType;
    /** 0: from the store; 1: downloaded here; any other value: the user picks. */
    static int downloadType;
    /**
     * Starts null; handleChoice(1) parses it, so it must be set before the user can pick the
     * download.
     */
    static String downloadUrl;

    /**
     * Supplies the download's title and description; handleChoice(1) reads both, so it must be set
     * before that choice.
     */
    UpdateConfig config;
    /** Set when the user stops waiting; the running check's answer is then dropped. */
    volatile boolean cancelled;
    /** The running download of the new version, -1 when none. */
    long downloadId = -1;

    public final int getDownloadType() {
        return downloadType;
    }

    /** 稍后提醒 */
    public final void remindLater() {
        // Only the flag changes; the offer stays in the static fields.
        cancelled = true;
    }

    /**
     * 0 opens the store page of the app, 1 downloads the new version with the download manager.
     */
    public final void handleChoice(int choice) {
        Context context = UpdateAgent.getContext();
        if (choice == 0) {
            // A market: URI reaches whatever store app is installed; FLAG_ACTIVITY_NEW_TASK is
            // required because the context from UpdateAgent need not be an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // No app handles market: links, so the same intent, flags included, is retargeted
                // to the store's web page for a browser.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                context.startActivity(intent);
            }
        } else if (choice == 1) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            request.setTitle(config.downloadTitle);
            request.setDescription(config.downloadDescription);
            // Marks the downloaded file as an Android package.
            request.setMimeType("application/vnd.android.package-archive");
            // enqueue returns the download's id; any choice other than 0 or 1 does nothing and
            // leaves downloadId as it was.
            downloadId = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        }
    }

    /** 忽略此版本: automatic checks no longer offer the version found. */
    public static void ignoreVersion() {
        // apply writes in the background; the stored value is whatever versionCode the last offer
        // set.
        UpdateAgent.getPreferences().edit().putInt("ignored_version", versionCode).apply();
    }

    public static String getVersionName() {
        return versionName;
    }

    public static int getUpdateType() {
        return updateType;
    }

    public static Spanned getInfo() {
        // Parsed anew on each call, so callers get a fresh Spanned every time.
        return Html.fromHtml(info);
    }
}
