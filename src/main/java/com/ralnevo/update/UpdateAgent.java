/*
 * Holds the update library's process-wide static state and is the entry point callers go through.
 * init stores the application context, key, channel and callback, opens the "trigsdk" preferences
 * and registers a ConnectivityReceiver for network, unlock, screen-on and download-complete
 * broadcasts. initUpdateEngine creates the UpdateManager and runs a first check. The check, query
 * and tracking methods then delegate to it, and while it is null they return false or do nothing.
 * The getters expose what init stored and return null or false before init runs.
 */
package com.ralnevo.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;

import com.ralnevo.update.internal.util.Logger;

public final class UpdateAgent {

    private static UpdateCallback callback = null;
    static UpdateManager updateManager = null;

    private static String appKey = null;
    private static Context appContext = null;
    private static boolean debugMode = false;
    private static String channel = null;

    private static SharedPreferences preferences;

    /**
     * 初始化方法
     * @param context            应用上下文
     * @param key                应用key
     * @param channel            应用渠道
     * @param reportPolicy       检查更新的策略(当前未使用)
     * @param callback           备用接口
     */

    public static void init(Context context, String key, String channel, int reportPolicy, UpdateCallback callback) {
        // A null context returns early, leaving all earlier static values and preferences as they
        // were.
        if (context == null) {
            Logger.log("TrigAgent", "Context can not be null!");
            return;
        }
        // The application context is kept, so the static field holds no Activity and the receiver
        // is registered against the application rather than the caller.
        appContext = context.getApplicationContext();
        appKey = key;
        // Debug mode is on only when the key equals YOUR_DEBUG_APP_KEY, ignoring case.
        debugMode = "YOUR_DEBUG_APP_KEY".equalsIgnoreCase(appKey);
        UpdateAgent.channel = channel;
        UpdateAgent.callback = callback;

        preferences = appContext.getSharedPreferences("trigsdk", Context.MODE_PRIVATE);

        Logger.setLogLevel(Log.ERROR);
        /** 注册网络变化、屏幕解锁、亮屏及下载完成的监听器*/
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_USER_PRESENT);//屏幕解锁
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        ConnectivityReceiver receiver = new ConnectivityReceiver();
        appContext.registerReceiver(receiver, filter);
    }

    public static void initUpdateEngine(UpdateConfig config, String appKey, String channel) {
        // Only the first call that reaches getInstance takes effect; later calls are ignored even
        // with a different config, key or channel. updateManager stays assigned even if init or
        // the first check throws.
        if (updateManager == null) {
            try {
                updateManager = UpdateManager.getInstance();
                updateManager.init(config, appKey, channel);
                // The startup check passes false, while checkUpdate passes true.
                updateManager.checkUpdate(false);
            } catch (Exception e) {
                Logger.log("TrigAgent", "exception in initUpdateEngine()");
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查更新方法.
     * 请保证在初始化完成之后再调用本方法,即保证在ininUpdateEngine 之后再使用本方法
     */

    public static void checkUpdate() {
        try {
            if (updateManager == null) {
                // The thrown exception is caught below, so a call before initUpdateEngine only
                // logs a message and returns normally.
                throw new RuntimeException("sUpdateManager is null, did you call startUpdateService()?");
            }
            updateManager.checkUpdate(true);
        } catch (Exception e) {
            Logger.log("TrigAgent", "exception in checkUpdate()");
        }
    }


    /**
     * 手动检查更新 (drawer's update row, retry button): the same manual check as checkUpdate().
     */
    public static void checkUpdate2() {
        checkUpdate();
    }

    /***判断是否存在更新    */
    public static boolean hasUpdate() {
        if (updateManager != null) {
            return updateManager.hasUpdate();
        } else {
            return false;
        }
    }


    /***
     * 判断是否正在下载更新
     */

    public static boolean isUpdating() {
        if (updateManager != null) {
            return updateManager.isUpdating();
        } else {
            return false;
        }
    }

    /**
     * 事件统计
     */
    public static void trackEvent(String category, String action, String label, String value) {
        // Events sent before initUpdateEngine are dropped, not queued.
        if (updateManager != null) {
            updateManager.trackEvent(category, action, label, value);
        }
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static String getChannel() {
        return channel;
    }


}
