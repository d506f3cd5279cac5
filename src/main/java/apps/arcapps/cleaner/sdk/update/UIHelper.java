/*
 * Bridges the update library to the UI. The library pushes state changes into onNewState, which
 * caches type and param and then posts a notification, forwards to a live UpdateActivity, or
 * launches one. getInstance keeps a single static instance, registered as a receiver for its own
 * notification-click action, so a tap comes back through onReceive and opens the activity with
 * state 3. setUpdater must run before any notification is shown, because it creates the
 * NotificationManager. UpdateActivity registers itself through setListener and reads getState,
 * getParam and getUpdater.
 */
package apps.arcapps.cleaner.sdk.update;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.log.Logger;

import com.ralnevo.update.UpdateUiHandler;
import com.ralnevo.update.Updater;

import java.util.List;

/**
 * 通过实现{@link UpdateUiHandler}、{@link BroadcastReceiver}接口，
 * 1、当更新状态改变的时候，如果{@link UpdateActivity}显示在最顶层，直接调用其回调接口，使其更新提示框状态；应用在前台时弹出{@link UpdateActivity};
 * 状态为7，或状态为3且应用不在前台时，弹出提示通告栏（notification）;
 * 2、当点击提示通告栏（notification）时，弹出{@link UpdateActivity};
 */
public class UIHelper extends BroadcastReceiver implements UpdateUiHandler {

  /**
   * 点击提示通告栏（notification）的action
   */
  private static final String REMIND_UPDATE_ACTION = "com.update.click.aqc";

  /**
   * Created by the first getInstance call; later calls return it whatever context they pass.
   */
  private static UIHelper instance = null;

  /**
   * Context from the first getInstance call; it registers the receiver and starts UpdateActivity.
   */
  private Context context = null;

  private Updater updater = null;

  /**
   * The current UpdateActivity, or null when none is alive; onNewState forwards to it only while
   * that activity is on top.
   */
  private UpdateStateListener listener = null;

  private NotificationManager notificationManager = null;

  /**
   * 缓存升级状态的信息
   */
  private int state = 0, param = 0;

  private UIHelper(Context context) {
    this.context = context;
    IntentFilter filter = new IntentFilter();
    filter.addAction(REMIND_UPDATE_ACTION);
    // Registered for the notification-click action so that taps come back to onReceive.
    context.registerReceiver(this, filter);
  }

  /**
   * 获取单例的UIHandler，配合外面的一些UI操作
   *
   * @param context 上下文
   */
  public static UIHelper getInstance(Context context) {
    if (instance == null) {
      instance = new UIHelper(context);
    }
    return instance;
  }

  /**
   * 缓存Engine
   *
   * @param updater Engine
   */
  @Override public final void setUpdater(Updater updater) {
    this.updater = updater;
    // notificationManager is set only here, so the notification path in onNewState(int, int, boolean) needs
    // this call first.
    this.notificationManager = (NotificationManager) context.getSystemService(
        Context.NOTIFICATION_SERVICE);
  }

  /**
   * 获取缓存的Engine
   */
  public final Updater getUpdater() {
    return this.updater;
  }

  /**
   * always assign a {@link UpdateStateListener} to show update state when {@link UpdateActivity}
   * was created, and null when it is destroyed.
   *
   * @param listener Listener
   */
  public final void setListener(UpdateStateListener listener) {
    this.listener = listener;
  }

  /**
   * 回调接口
   */
  @Override public final void onNewState(int type, int param, boolean isManual) {
    Logger.log("UIHelper", "onNewState");
    // Type and param are cached before branching, so getState and getParam reflect the latest
    // event even when only a notification is posted.
    state = type;
    this.param = param;
    // Type 7 always notifies, and type 3 notifies only when the top task belongs to another app.
    // Every other case goes to a live UpdateActivity or starts one, and is dropped when the app is
    // in the background.
    if (type == 7 || (type == 3 && !isAppOnForeground())) {
      String appName = context.getString(R.string.app_name);
      String title = context.getString(R.string.update_available, appName);
      String content = context.getString(R.string.version_found, Updater.getVersionName());
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
      builder.setSmallIcon(R.mipmap.ic_launcher);
      Intent remindIntent = new Intent(REMIND_UPDATE_ACTION);
      // Request code 100 with FLAG_UPDATE_CURRENT reuses one pending broadcast for
      // REMIND_UPDATE_ACTION, which this receiver handles.
      PendingIntent contentIntent = PendingIntent.getBroadcast(context, 100, remindIntent,
          PendingIntent.FLAG_UPDATE_CURRENT);
      builder.setContentIntent(contentIntent);
      builder.setContentTitle(title);
      builder.setContentText(content);
      Notification notification = builder.build();
      // Auto-cancel removes the notification once it is tapped.
      notification.flags |= Notification.FLAG_AUTO_CANCEL;
      // Id 1001 is the same one that showUpdateActivity cancels.
      notificationManager.notify(1001, notification);
    } else {
      Logger.log("UIHelper", "type=" + type + "; param=" + param);
      // Both checks look only at the top running task. If UpdateActivity is on top but has no
      // listener registered, the activity is started again and picks up the new cached state.
      if (isActivityOnTop() && listener != null) {
        Logger.log("UIHelper", "activity on top");
        listener.onUpdateState(type, param);
      } else if (isAppOnForeground()) {
        showUpdateActivity();
      }
    }
  }

  /**
   * 显示更新框
   */
  private void showUpdateActivity() {
    Intent intent = new Intent();
    intent.setClass(this.context, UpdateActivity.class);
    // NEW_TASK is needed to start an activity from a non-activity context. SINGLE_TOP with
    // CLEAR_TOP reuses an existing UpdateActivity, which then re-reads the cached state in
    // onResume.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent
        .FLAG_ACTIVITY_CLEAR_TOP);

    intent.putExtra("_layout_type_", state);
    intent.putExtra("_layout_param_", param);
    this.context.startActivity(intent);
    // cancel notification ui
    try {
      // Any failure is swallowed, including a null manager when setUpdater has not run yet.
      notificationManager.cancel(1001);
    } catch (Throwable e) {
    }
    Logger.log("UIHelper", "checkShowRemindNotification");
  }

  /**
   * 当前Activity是否正好是UpdateActivity
   */
  private boolean isActivityOnTop() {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Only the top task is examined. A recent platform lists only this app's tasks, maybe none.
    List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
    if (tasks.isEmpty()) {
      return false;
    }
    ActivityManager.RunningTaskInfo topTask = tasks.get(0);
    String topClassName = topTask.topActivity.getClassName();
    if (topClassName.equals(UpdateActivity.class.getName())) {
      return true;
    }
    return false;
  }

  /**
   * 最顶层的Activity是否属于本应用
   */
  private boolean isAppOnForeground() {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
    if (tasks.isEmpty()) {
      return false;
    }
    ActivityManager.RunningTaskInfo topTask = tasks.get(0);
    String packageName = topTask.topActivity.getPackageName();
    // An empty or null package name counts as background.
    return !TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName());
  }

  /**
   * 获取当前Update状态
   */
  public final int getState() {
    return state;
  }

  /**
   * 获取缓存的参数
   */
  public final int getParam() {
    return param;
  }

  /**
   * 接收通告栏点击广播
   */
  @Override public void onReceive(Context context, Intent intent) {
    if (intent != null && REMIND_UPDATE_ACTION.equals(intent.getAction())) {
      // 显示update框
      this.state = 3;
      // A tap always reopens the dialog as state 3, with the library's current update type as
      // param, whatever state was cached before.
      this.param = Updater.getUpdateType();
      showUpdateActivity();
    }
  }
}
