/*
 * Shows one dialog per update state from UIHelper. onCreate registers the activity as UIHelper's
 * listener and takes the Updater, onResume shows the dialog for UIHelper's cached state and param,
 * and onUpdateState posts later changes to UpdateHandler so that showDialogForState runs on the
 * main thread. The states handled are 0 checking, 2 no update, 3 update found, 4 error and 5 no
 * network, and a message with type 100 finishes the activity. Button listeners reach back through
 * the package-private updater field, and the back key is handled for both the activity and its
 * dialogs using the cached state and param.
 */
package apps.arcapps.cleaner.sdk.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.DialogUtils;

import com.ralnevo.update.Updater;

import java.lang.ref.WeakReference;

/**
 * @desc 更新界面
 **/
public class UpdateActivity extends Activity
    implements DialogInterface.OnKeyListener, UpdateStateListener {

  private static final String TAG = UpdateActivity.class.getSimpleName();

  /**
   * Created on the main thread in onCreate, so messages posted from onUpdateState are handled
   * there.
   */
  private Handler handler = null;

  /**
   * Package-private so the click listeners can call handleChoice and ignoreVersion; it is null if
   * UIHelper.setUpdater never ran.
   */
  Updater updater = null;

  /**
   * The last state and param shown. They are updated in onResume and onUpdateState and read by
   * both back-key handlers.
   */
  private int state = 0;

  private int param = 0;

  /**
   * Holds only the state 0 checking dialog. The other states build dialogs through DialogUtils
   * without keeping them, so later transitions can dismiss only this one.
   */
  private AlertDialog dialog;

  private UIHelper helper = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler = new UpdateHandler(this);
    helper = UIHelper.getInstance(this);
    helper.setListener(this);
    updater = helper.getUpdater();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cleared so UIHelper stops forwarding to a destroyed activity and instead starts a new one
    // when the app is in front.
    helper.setListener(null);
  }

  @Override protected void onResume() {
    // Reading from UIHelper on every resume, including one after SINGLE_TOP reuse, redraws the
    // dialog for the latest cached state.
    state = helper.getState();
    param = helper.getParam();
    showDialogForState(state, param);
    super.onResume();
  }

  /**
   * showDialog
   */
  private void showDialogForState(int type, int param) {
    switch (type) {
      // 检测中
      case 0: {
        String title = this.getString(R.string.check_update);
        String content = this.getString(R.string.checking_update_msg);
        String buttonText = this.getString(R.string.common_cancel);
        DialogInterface.OnClickListener listener = new LaterUpdateListener(this);
        // The loading_view layout is placed under the message text.
        View view = getLayoutInflater().inflate(R.layout.loading_view, null);
        AlertDialog.Builder dialog =
            new AlertDialog.Builder(this).setMessage(content).setTitle(title)
                .setPositiveButton(buttonText, listener)
                .setOnKeyListener(this)
                .setView(view)
                .setCancelable(false);
        // Kept so the next state can dismiss it. One shown by an earlier resume is dismissed first.
        if (this.dialog != null) {
          this.dialog.dismiss();
        }
        this.dialog = dialog.show();
        break;
      }
      // 无更新可用
      case 2: {
        // Closes the state 0 checking dialog, if any; a failure to dismiss is ignored. Cases 3, 4
        // and 5 repeat this step.
        if (dialog != null) {
          try {
            dialog.dismiss();
          } catch (Exception e) {
          }
          dialog = null;
        }
        String title = this.getString(R.string.update_title);
        String content = this.getString(R.string.update_no_need);
        String buttonText = this.getString(R.string.common_ok);
        DialogInterface.OnClickListener listener = new CloseUpdateListener(this);
        boolean cancelable = false;
        DialogUtils.createSingleButtonDialog(this, title, content, buttonText, listener, this,
            cancelable);
        break;
      }
      // 获取到更新信息
      case 3: {
        // Params 1 and 2 offer a second choice, and param 3 has no ignore button. Any other param
        // shows nothing and leaves a checking dialog up.
        if (param == 1 || param == 2) {
          String appName = getString(R.string.app_name);
          String version = Updater.getVersionName();
          Spanned info = Updater.getInfo();
          if (dialog != null) {
            try {
              dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
          }
          // Stays empty if the message resource fails to format or parse.
          CharSequence detailDesc = "";

          try {
            // The message is built from the app name, version name and release info, then parsed
            // as HTML.
            detailDesc = Html.fromHtml(
                getString(R.string.update_datail_msg, appName, version, info));
          } catch (Exception e) {
          }

          int downloadType = updater.getDownloadType();
          // Download types 0 and 1 are handed straight to handleChoice by UpdateTypeClickListener.
          // Any other type offers the store (choice 0) and direct download (choice 1) instead.
          if (downloadType != 1 && downloadType != 0) {
            String title = this.getString(R.string.update_title);
            String buttonText = this.getString(R.string.update_gp);
            DialogInterface.OnClickListener storeListener = new StoreClickListener(this);
            AlertDialog.OnDismissListener dismissListener =
                new FinishOnDismissListener(this);
            // Only this dialog is cancelable and has no key listener; any dismissal finishes the
            // activity through FinishOnDismissListener.
            DialogUtils.createDialog(this, title, detailDesc, buttonText,
                this.getString(R.string.update_download), storeListener,
                new DownloadClickListener(this), null, true)
                .setOnDismissListener(dismissListener);
          } else {
            String title = this.getString(R.string.update_title);
            String confirmBtn = this.getString(R.string.do_update);
            String cancelBtn = this.getString(R.string.ignore_update);
            DialogInterface.OnClickListener updateClickListener =
                new UpdateTypeClickListener(this, downloadType);
            DialogInterface.OnClickListener ignoreListener = new ExitClickListener(this);
            // Not cancelable: the update button hands downloadType to handleChoice, the ignore
            // button calls ignoreVersion, and the back key goes to onKey.
            DialogUtils.createDialog(this, title, detailDesc, confirmBtn, cancelBtn,
                updateClickListener, ignoreListener, this, false);
          }
        } else if (param == 3) {
          String appName = getString(R.string.app_name);
          String version = Updater.getVersionName();
          Spanned info = Updater.getInfo();
          if (dialog != null) {
            try {
              dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
          }
          CharSequence detailDesc = "";

          try {
            detailDesc = Html.fromHtml(
                getString(R.string.update_datail_msg, appName, version, info));
          } catch (Exception e) {
          }

          int downloadType = updater.getDownloadType();
          if (downloadType != 1 && downloadType != 0) {
            String title = this.getString(R.string.update_title);
            String buttonText = this.getString(R.string.update_gp);
            // Same store and download pair, but not cancelable, and the store button uses
            // StoreExitClickListener.
            DialogUtils.createDialog(this, title, detailDesc, buttonText,
                this.getString(R.string.update_download), new StoreExitClickListener(this),
                new DownloadClickListener(this), this, false);
          } else {
            DialogInterface.OnClickListener updateClickListener =
                new UpdateTypeClickListener(this, downloadType);
            String title = this.getString(R.string.update_title);
            String buttonText = this.getString(R.string.do_update);
            // A single button only, so param 3 offers no way to ignore the version.
            DialogUtils.createSingleButtonDialog(this, title, detailDesc, buttonText,
                updateClickListener, this, false);
          }
        }
        break;
      }
      // 错误
      case 4: {
        if (dialog != null) {
          try {
            dialog.dismiss();
          } catch (Exception e) {
          }
          dialog = null;
        }

        String title = this.getString(R.string.update_title);
        String content = this.getString(R.string.update_check_error);
        String confirmBtn = this.getString(R.string.retry);
        String cancelBtn = this.getString(R.string.common_cancel);
        DialogInterface.OnClickListener confirmListener =
            new ConfirmUpdateListener(this);
        DialogInterface.OnClickListener cancelListener = new ExitUpdateListener(this);
        // Retry and cancel buttons; the back key goes to onKey, which finishes the activity in
        // this state.
        DialogUtils.createDialog(this, title, content, confirmBtn, cancelBtn,
            confirmListener, cancelListener, this, false);
        break;
      }
      // 没有网络
      case 5: {
        if (dialog != null) {
          try {
            dialog.dismiss();
          } catch (Exception e) {
          }
          dialog = null;
        }

        String title = this.getString(R.string.update_title);
        String content = this.getString(R.string.network_error_msg);
        String buttonText = this.getString(R.string.common_ok);
        DialogInterface.OnClickListener listener = new CancelUpdateListener(this);
        boolean cancelable = false;
        // A single acknowledgement button in a dialog that cannot be cancelled.
        DialogUtils.createSingleButtonDialog(this, title, content, buttonText, listener, this,
            cancelable);
        break;
      }
      // Any other type shows nothing; type 100 is caught by UpdateHandler before it reaches here.
      default:
        break;
    }
  }

  /**
   * Swallows ACTION_DOWN events that land outside the window by more than the touch slop, so
   * default Activity handling never sees them. Example: with slop 16 and decor width 500, x at -20
   * or 520 is consumed, while x at 510 passes on.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {

      final int x = (int) event.getX();
      final int y = (int) event.getY();
      final int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
      final View decorView = getWindow().getDecorView();
      if (x < -slop || y < -slop || x > (decorView.getWidth() + slop) || y > (decorView.getHeight()
          + slop)) {
        return true;
      }
    }

    return super.onTouchEvent(event);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) { //按键监听
    if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键

      // State 0 calls updater.remindLater() and then finishes. State 3 finishes only for param 3. The key
      // then still goes to default handling.
      switch (state) {
        case 0:
          updater.remindLater();
          finish();
          break;
        case 3:
          if (param == 3) {
            finish();
          }
          break;

        default:
          break;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * The return value comes from the activity's default onKeyDown, which decides whether the dialog
   * treats the key as consumed.
   */
  @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
      // Back in a dialog always dismisses it and ends with finish(). In state 3, params 1 and 3
      // first call Updater.ignoreVersion().
      dialog.dismiss();
      switch (state) {
        case 0:
          updater.remindLater();
          finish();
          break;
        case 3:
          if (param == 1) {
            Updater.ignoreVersion();
          } else if (param == 3) {
            Updater.ignoreVersion();
            finish();
          }
          break;

        default:
          break;
      }
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 跳go更新的订阅事件
   */
  @Override public final void onUpdateState(int type, int param) {
    // State and param are stored at once, so the back-key handlers use the new state even before
    // the queued dialog appears.
    this.state = type;
    this.param = param;
    // Message what 2 carries the type in arg1 and the param in arg2; the dialog itself is built on
    // the handler's thread.
    this.handler.obtainMessage(2, type, param).sendToTarget();
  }

  // 内部类，防止内存泄露
  static final class UpdateHandler extends Handler {
    /**
     * A queued message holds only this weak reference, not the activity itself.
     */
    WeakReference<UpdateActivity> activityRef;

    public UpdateHandler(UpdateActivity activity) {
      this.activityRef = new WeakReference<UpdateActivity>(activity);
    }

    @Override public final void handleMessage(Message msg) {
      UpdateActivity activity = activityRef.get();
      switch (msg.what) {
        // show dialog
        case 2: {
          // Type 100 closes the activity instead of drawing a dialog.
          if (msg.arg1 == 100) {
            activity.finish();
          } else {
            activity.showDialogForState(msg.arg1, msg.arg2);
          }
          break;
        }
        default:
          break;
      }
    }
  }
}
