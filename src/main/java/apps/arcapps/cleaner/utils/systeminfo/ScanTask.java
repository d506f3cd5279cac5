package apps.arcapps.cleaner.utils.systeminfo;

import android.content.pm.PackageManager;
import android.os.Handler;

import apps.arcapps.cleaner.feature.appmanager.AppEntry;

import java.util.List;

final class ScanTask implements Runnable {
  final PackageManager packageManager;
  final Handler handler;
  final AppScanner.ScanListener listener;

  ScanTask(PackageManager packageManager, Handler handler, AppScanner.ScanListener listener) {
    this.packageManager = packageManager;
    this.handler = handler;
    this.listener = listener;
  }

  @Override public final void run() {
    List<AppEntry> result = AppScanner.collectApkFiles(packageManager);
    // interrupted() reads and clears the flag collectApkFiles restored, so one check picks
    // cancel or complete; either way the gathered list is posted.
    if (Thread.interrupted()) {
      // Was canceled, notify the listener
      handler.post(new NotifyCancelled(this, result));
    } else {
      // Notify the listener that the task is complete
      handler.post(new NotifyComplete(this, result));
    }
  }
}
