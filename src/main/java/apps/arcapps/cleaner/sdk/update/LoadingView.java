/*
 * Custom view that passes its size to a SpinnerPainter as the drawing bounds and asks for a new
 * frame after every draw, so it redraws continuously while it is shown.
 */
package apps.arcapps.cleaner.sdk.update;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import apps.arcapps.cleaner.R;

/**
 * A turning spinner drawn by {@link SpinnerPainter} in the colour of {@link #getColorId()}.
 */
public class LoadingView extends View {

  private final SpinnerPainter painter;

  public LoadingView(Context context) {
    this(context, null);
  }

  public LoadingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    painter = new SpinnerPainter(this);
    // getColorId is called from the constructor, so a subclass override runs before the subclass's
    // own fields are set and must not depend on them.
    painter.setColor(getResources().getColor(getColorId()));
  }

  protected int getColorId() {
    return R.color.white;
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The bounds follow the view's size, so the spinner fills the whole view.
    painter.setBounds(0, 0, w, h);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    painter.draw(canvas);
    // Each frame turns the spinner a step further.
    postInvalidateOnAnimation();
  }
}
