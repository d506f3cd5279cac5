/*
 * Posted Runnable that shows a size split into two strings: element 0 goes to the size view and
 * element 1 to its suffix view, and a null array changes nothing.
 */
package apps.arcapps.cleaner.feature.junk;

final class CleaningSizeUpdater implements Runnable {
  final JunkActivity activity;
  final String[] sizeTexts;

  CleaningSizeUpdater(JunkActivity activity, String[] sizeTexts) {
    this.activity = activity;
    this.sizeTexts = sizeTexts;
  }

  @Override
  public final void run() {
    if (sizeTexts != null) {
      activity.mCleaningSize.setText(sizeTexts[0]);
      activity.mCleaningSizeSuffix.setText(sizeTexts[1]);
    }
  }
}
