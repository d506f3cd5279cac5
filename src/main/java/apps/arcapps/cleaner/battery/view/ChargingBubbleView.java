/*
 * Keeps position, scale and alpha for eight bubbles in parallel arrays indexed 0 to 7. It draws
 * each visible bubble as a circle in a colour set from the battery level. An animator takes the
 * setter methods or property names for one index from the lookup methods and then drives them.
 * Each setter writes one slot and invalidates the view.
 */
package apps.arcapps.cleaner.battery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import apps.arcapps.cleaner.utils.DensityUtils;

import java.lang.reflect.Method;

/**
 * Draws up to eight bubbles, one per animation round index. ChargingBubbleAnimator moves each one
 * through the per-index setters below, found by name ("bubble" + index + "Scale", ...), so
 * overlapping rounds move different bubbles.
 */
public class ChargingBubbleView extends View {
    private static final int BUBBLE_COUNT = 8;

    /**
     * All slots start at zero, so no bubble is drawn until both its scale and its alpha are set
     * above zero.
     */
    private final float[] bubbleX = new float[BUBBLE_COUNT];
    private final float[] bubbleY = new float[BUBBLE_COUNT];
    private final float[] bubbleScale = new float[BUBBLE_COUNT];
    private final float[] bubbleAlpha = new float[BUBBLE_COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius at scale 1 is 10 dp in pixels, for example 20 px on a density 2 screen.
     */
    private final float maxRadius;

    public ChargingBubbleView(Context context) {
        this(context, null);
    }

    public ChargingBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxRadius = DensityUtils.dpToPx(context, 10.0f);
        // Starts with the level 0 colour, red.
        setBatteryLevel(0);
    }

    /**
     * Bubbles take the colour of the battery band: red below 21, yellow below 81, green above.
     */
    public void setBatteryLevel(int batteryLevel) {
        // For example, 20 gives red, 21 and 80 give yellow, and 81 gives green.
        paint.setColor(batteryLevel < 21 ? 0xFFE53935 : batteryLevel < 81 ? 0xFFFDD835 : 0xFF43A047);
        invalidate();
    }

    public Method getSetCoordinateMethod(int index) {
        // For example, index 3 returns setBubble3Coordinate(float, float); any index outside 0 to
        // 7 throws IllegalArgumentException.
        return findMethod("setBubble" + index + "Coordinate", float.class, float.class);
    }

    public Method getSetAlphaMethod(int index) {
        return findMethod("setBubble" + index + "Alpha", float.class);
    }

    public String getScaleProperty(int index) {
        // Names a property whose setter, by the set-plus-capitalised-name convention, is
        // setBubble{index}Scale; only indexes 0 to 7 have one.
        return "bubble" + index + "Scale";
    }

    public String getAlphaProperty(int index) {
        return "bubble" + index + "Alpha";
    }

    private Method findMethod(String name, Class<?>... parameterTypes) {
        try {
            // getMethod finds only public methods, so the per-index setters must stay public; the
            // private shared setters cannot be reached by name.
            return ChargingBubbleView.class.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No bubble setter " + name, e);
        }
    }

    private void setCoordinate(int index, float x, float y) {
        bubbleX[index] = x;
        bubbleY[index] = y;
        // invalidate must be called on the UI thread, so these setters must be called there too.
        invalidate();
    }

    private void setScale(int index, float scale) {
        bubbleScale[index] = scale;
        invalidate();
    }

    private void setAlpha(int index, float alpha) {
        bubbleAlpha[index] = alpha;
        invalidate();
    }

    public void setBubble0Coordinate(float x, float y) { setCoordinate(0, x, y); }
    public void setBubble1Coordinate(float x, float y) { setCoordinate(1, x, y); }
    public void setBubble2Coordinate(float x, float y) { setCoordinate(2, x, y); }
    public void setBubble3Coordinate(float x, float y) { setCoordinate(3, x, y); }
    public void setBubble4Coordinate(float x, float y) { setCoordinate(4, x, y); }
    public void setBubble5Coordinate(float x, float y) { setCoordinate(5, x, y); }
    public void setBubble6Coordinate(float x, float y) { setCoordinate(6, x, y); }
    public void setBubble7Coordinate(float x, float y) { setCoordinate(7, x, y); }

    public void setBubble0Scale(float scale) { setScale(0, scale); }
    public void setBubble1Scale(float scale) { setScale(1, scale); }
    public void setBubble2Scale(float scale) { setScale(2, scale); }
    public void setBubble3Scale(float scale) { setScale(3, scale); }
    public void setBubble4Scale(float scale) { setScale(4, scale); }
    public void setBubble5Scale(float scale) { setScale(5, scale); }
    public void setBubble6Scale(float scale) { setScale(6, scale); }
    public void setBubble7Scale(float scale) { setScale(7, scale); }

    public void setBubble0Alpha(float alpha) { setAlpha(0, alpha); }
    public void setBubble1Alpha(float alpha) { setAlpha(1, alpha); }
    public void setBubble2Alpha(float alpha) { setAlpha(2, alpha); }
    public void setBubble3Alpha(float alpha) { setAlpha(3, alpha); }
    public void setBubble4Alpha(float alpha) { setAlpha(4, alpha); }
    public void setBubble5Alpha(float alpha) { setAlpha(5, alpha); }
    public void setBubble6Alpha(float alpha) { setAlpha(6, alpha); }
    public void setBubble7Alpha(float alpha) { setAlpha(7, alpha); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < BUBBLE_COUNT; i++) {
            if (bubbleScale[i] > 0 && bubbleAlpha[i] > 0) {
                // Alpha above 1 is capped, and 0.5 gives 127; the paint's alpha is reset for each
                // bubble on top of the colour from setBatteryLevel.
                paint.setAlpha((int) (255 * Math.min(1.0f, bubbleAlpha[i])));
                // For example, scale 0.5 with a 20 px maxRadius draws a 10 px circle.
                canvas.drawCircle(bubbleX[i], bubbleY[i], maxRadius * bubbleScale[i], paint);
            }
        }
    }
}
