package apps.arcapps.cleaner.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Interpolator;

/**
 * The Class AnimatorUtils.
 */
public final class AnimatorUtils {

	/**
	 * Reset view properties.
	 *
	 * @param view
	 *            the view to reset to defaults
	 */
	public static void resetViewProperties(final View view) {
		// Reset property values to default
		view.setRotationX(0f);
		view.setRotationY(0f);
		view.setRotation(0f);
		view.setScaleX(1f);
		view.setScaleY(1f);
		view.setAlpha(1f);
		view.setTranslationX(0f);
		view.setTranslationY(0f);
	}

	/**
	 * Play multiple animations together.
	 *
	 * @param animators
	 *            the animations to play
	 * @return set the animation set to be played
	 */
	public static Animator playTogether(final Animator... animators) {
		// The returned set is not started. The caller starts it and sets any duration.
		final AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animators);
		return animatorSet;
	}

	/**
	 * Fade in.
	 *
	 * @param view
	 *            the view
	 * @return the animator
	 */
	public static Animator fadeIn(final View view) {
		// The fade always starts from 0, whatever alpha the view has at the moment.
		return AnimatorUtils.alphaAnimator(view, 0.0f, 1.0f);
	}

	/**
	 * Fade out.
	 *
	 * @param view
	 *            the view
	 * @return the animator
	 */
	public static Animator fadeOut(final View view) {
		return AnimatorUtils.alphaAnimator(view, 1.0f, 0.0f);
	}

	/**
	 * Create an animator to modify a view's alpha.
	 *
	 * @param view
	 *            the view
	 * @param alpha
	 *            the alpha, one or more values to animate between
	 * @return a new animator
	 */
	private static Animator alphaAnimator(final View view, final float... alpha) {
		// The "alpha" property is resolved by name on the view at animation time.
		final PropertyValuesHolder alphaPvh = PropertyValuesHolder.ofFloat(
				"alpha", alpha);

		return ObjectAnimator.ofPropertyValuesHolder(view, alphaPvh);
	}

	/**
	 * Animates a target with the given property values and interpolator.
	 *
	 * @param target
	 *            the target
	 * @param interpolator
	 *            the interpolator to apply
	 * @param propertyValuesHolders
	 *            the property values to animate
	 * @return the animator object
	 */
	public static Animator animateWith(final View target,
			final Interpolator interpolator,
			final PropertyValuesHolder... propertyValuesHolders) {
		// The returned animator is not started, and the interpolator applies to every holder in
		// it.
		final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
				target, propertyValuesHolders);
		objectAnimator.setInterpolator(interpolator);
		return objectAnimator;
	}

	/**
	 * Reveal a view from the given center point.
	 * 
	 * Requires API 21+.
	 *
	 * @param view
	 *            the view
	 * @param centerX
	 *            the center x
	 * @param centerY
	 *            the center y
	 * @return the animator
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static Animator circularReveal(final View view, final int centerX,
			final int centerY) {
		final int width = view.getWidth();
		final int height = view.getHeight();

		// cx, cy represents the center of the clipping circle
		final int cx = centerX;
		final int cy = centerY;

		// The radius reaches the farthest corner, so the circle ends up covering the whole view.
		// For example, a 100x200 view with its center at (20,50) gives hypot(80,150) = 170. The
		// view must already be laid out, or the width and height are 0.
		final float finalRadius = (float) Math.hypot(Math.max(cx, width - cx),
				Math.max(cy, height - cy));

		// The reveal always grows from radius 0.
		return ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f,
				finalRadius);
	}
}
