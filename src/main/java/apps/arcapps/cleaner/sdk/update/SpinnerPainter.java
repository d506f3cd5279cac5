/*
 * Draws a white stroked arc that spins while it grows and shrinks. onBoundsChanged centers a
 * square of the loading_size dimension in the bounds, and each draw call paints one frame and then
 * advances the angle by 4 degrees, so the animation comes from repeated draw calls.
 */
package apps.arcapps.cleaner.sdk.update;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import apps.arcapps.cleaner.R;

/**
 * @desc 中间转圈的画笔
 */
public final class SpinnerPainter extends LoadingPainter {

  private Resources resources;
  private Rect arcBounds;
  private Paint paint;
  private int size;
  private int angle;

  SpinnerPainter(View view) {
    super(view);
    resources = view.getResources();

    size = resources.getDimensionPixelSize(R.dimen.loading_size);

    arcBounds = new Rect();

    int stroke = resources.getDimensionPixelSize(R.dimen.loading_stroke);

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(resources.getColor(R.color.white));
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(stroke);
  }

  @Override protected final void onBoundsChanged() {
    super.onBoundsChanged();

    final int w = getWidth();
    final int h = getHeight();
    // Size is clamped to the width only, and the field keeps the smaller value for every later
    // bounds change.
    if (size > w) {
      size = w;
    }

    // Example: w 200, h 300 and size 100 give xs 50, ys 100 and arc bounds (50, 100, 150, 200).
    final int xs = (w - size) / 2;
    final int ys = (h - size) / 2;

    arcBounds.set(xs, ys, xs + size, ys + size);
  }

  public final void setColor(int color) {
    paint.setColor(color);
  }

  @Override protected final void draw(Canvas canvas) {
    final float cX = arcBounds.centerX();
    final float cY = arcBounds.centerY();

    final int angle = this.angle;

    canvas.save();
    canvas.rotate(angle, cX, cY);

    // The sweep rises to 360 at angle 180 and then falls back: angle 90 gives 180, angle 180 gives
    // 360, angle 270 gives 180.
    final int sweepAngle = angle > 180 ? 360 - (angle - 180) * 2 : angle * 2;

    RectF rect = new RectF(arcBounds.left, arcBounds.top, arcBounds.right, arcBounds.bottom);
    canvas.drawArc(rect, angle, sweepAngle, false, paint);

    this.angle += 4;
    // The angle runs 0, 4, ..., 360; the next step, 364, resets it to 0.
    if (this.angle > 360) {
      this.angle = 0;
    }

    canvas.restore();
  }
}
