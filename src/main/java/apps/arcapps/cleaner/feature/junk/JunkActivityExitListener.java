/*
 * Once the exit animation ends, opens JunkCleanActivity with the activity's totalCleanableSize,
 * then finishes without a transition; a finishing activity is left alone, so no second screen
 * opens.
 */
package apps.arcapps.cleaner.feature.junk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class JunkActivityExitListener extends AnimatorListenerAdapter {
  final JunkActivity activity;

  JunkActivityExitListener(JunkActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    if (!activity.isFinishing()) {
      JunkCleanActivity.start(activity, activity.totalCleanableSize);
      activity.finish();
      activity.overridePendingTransition(0, 0);
    }
  }
}
