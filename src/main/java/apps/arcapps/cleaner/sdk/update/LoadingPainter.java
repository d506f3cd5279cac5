/*
 * Base for painters that draw inside a rectangle set by their host view. setBounds stores the
 * rectangle and then calls the onBoundsChanged hook so subclasses can recompute geometry, and
 * getWidth and getHeight read it back.
 */
package apps.arcapps.cleaner.sdk.update;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * @desc 绘制画笔
 **/
public abstract class LoadingPainter {

  private Rect bounds = new Rect();

  protected View view;

  public LoadingPainter(View view) {
    this.view = view;
  }

  public final void setBounds(int left, int top, int right, int bottom) {
    bounds.set(left, top, right, bottom);
    onBoundsChanged();
  }

  protected void onBoundsChanged() {
  }

  public final int getWidth() {
    return bounds.width();
  }

  protected abstract void draw(Canvas canvas);

  public final int getHeight() {
    return bounds.height();
  }
}
