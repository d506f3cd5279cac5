/*
 * Runnable, posted through the scan's handler, that passes the finished list to the listener's
 * onScanComplete.
 */
package apps.arcapps.cleaner.utils.systeminfo;

import java.util.List;

final class NotifyComplete implements Runnable {
  final ScanTask task;
  final List result;

  NotifyComplete(ScanTask task, List result) {
    this.task = task;
    this.result = result;
  }

  @Override public final void run() {
    task.listener.onScanComplete(result);
  }
}
