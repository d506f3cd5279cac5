/*
 * Runnable, posted through the scan's handler, that passes the gathered list to the listener's
 * onScanInterrupted.
 */
package apps.arcapps.cleaner.utils.systeminfo;

import java.util.List;

final class NotifyCancelled implements Runnable {
  final ScanTask task;
  final List result;

  NotifyCancelled(ScanTask task, List result) {
    this.task = task;
    this.result = result;
  }

  @Override public final void run() {
    task.listener.onScanInterrupted(result);
  }
}
