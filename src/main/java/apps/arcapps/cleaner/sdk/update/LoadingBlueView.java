package apps.arcapps.cleaner.sdk.update;

import android.content.Context;
import android.util.AttributeSet;

import apps.arcapps.cleaner.R;

/**
 * LoadingView variant whose only change is the color resource returned from getColorId, the app's
 * primary color; the three constructors just pass their arguments to LoadingView.
 */
public class LoadingBlueView extends LoadingView {

  public LoadingBlueView(Context context) {
    super(context);
  }

  public LoadingBlueView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LoadingBlueView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected int getColorId() {
    return R.color.colorPrimary;
  }
}
