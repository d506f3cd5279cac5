/*
 * Draws five small bars spaced evenly across the view and lights one of them. A timer task calls
 * fillColor to advance the lit bar, and onDraw repaints from filledIndex. The task exists only
 * between attach and detach.
 */
package apps.arcapps.cleaner.battery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import apps.arcapps.cleaner.AppExecutor;

/**
 * A row of marks hinting at the swipe that closes the charge screen. While attached, a
 * FillColorTask on the shared timer moves the filled mark one step along every 200 ms.
 */
public class BatterySlideView extends View {
    private static final int ARROW_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int filledIndex;
    private FillColorTask fillTask;

    public BatterySlideView(Context context) {
        this(context, null);
    }

    public BatterySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Called on the timer's thread, hence postInvalidate.
     */
    final void fillColor() {
        // Wraps from the last bar back to the first: 4 becomes 0.
        filledIndex = (filledIndex + 1) % ARROW_COUNT;
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh task on every attach, because a TimerTask cancelled on detach cannot be
        // scheduled again.
        fillTask = new FillColorTask(this);
        AppExecutor.getTimer().schedule(fillTask, 200, 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fillTask != null) {
            fillTask.cancel();
            fillTask = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getWidth() / ARROW_COUNT;
        float h = getHeight();
        for (int i = 0; i < ARROW_COUNT; i++) {
            // The lit bar is opaque white and the rest are translucent white.
            paint.setColor(i == filledIndex ? 0xFFFFFFFF : 0x66FFFFFF);
            // Each bar is a third of a cell wide, centred in its cell and in the middle third of
            // the height; with width 500 the bar at i = 2 spans x 233 to 267.
            float left = i * cell + cell / 3;
            canvas.drawRect(left, h / 3, left + cell / 3, h * 2 / 3, paint);
        }
    }
}
