/*
 * Moves a bubble along a cubic path on each frame of the driver animator. It turns the animated
 * fraction into a distance along the path and passes the point at that distance to a reflected (x,
 * y) setter.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;

import apps.arcapps.cleaner.battery.view.ChargingBubbleView;

import java.lang.reflect.Method;

final class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final Path path;
    final Method moveMethod;
    final ChargingBubbleView bubble;
    final ChargingBubbleAnimator controller;
    /**
     * Reused on every frame to receive x and y from getPosTan.
     */
    float[] positions;

    PathUpdateListener(ChargingBubbleAnimator controller, Path path, Method moveMethod, ChargingBubbleView bubble) {
        this.controller = controller;
        this.path = path;
        this.moveMethod = moveMethod;
        this.bubble = bubble;
        this.positions = new float[2];
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();
        // The bubble only follows the first half of the (closed) path
        if (!(progress > 0.5)) {
            // forceClosed is true, so the length includes the closing line back to the start; at
            // fraction 0.25 the bubble sits a quarter of that closed length along the path.
            PathMeasure pathMeasure = new PathMeasure(path, true);
            pathMeasure.getPosTan(pathMeasure.getLength() * progress, positions, null);
            try {
                moveMethod.invoke(bubble, positions[0], positions[1]);
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
    }
}
