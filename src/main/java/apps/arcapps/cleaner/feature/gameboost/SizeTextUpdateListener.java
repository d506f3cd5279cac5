/*
 * Writes each animated size value into the available-size text, followed by a unit label chosen by
 * the activity's size unit index.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.ValueAnimator;
import android.content.Context;

import apps.arcapps.cleaner.R;

final class SizeTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GameboostShortcutActivity activity;

    SizeTextUpdateListener(GameboostShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The format pads the number to at least three characters. A value of 42 with unit index 2
        // becomes a space, 42, a space and the megabyte label.
        StringBuilder builder = new StringBuilder("%1$3d ");
        Context context = this.activity;
        String unit;
        // Unit label for the size unit index
        switch (this.activity.sizeUnits[1]) {
            case 0:
                unit = context.getString(R.string.byte_short);
                break;
            case 1:
                unit = context.getString(R.string.kilobyte_short);
                break;
            case 2:
                unit = context.getString(R.string.megabyte_short);
                break;
            case 3:
                unit = context.getString(R.string.gigabyte_short);
                break;
            case 4:
                unit = context.getString(R.string.terabyte_short);
                break;
            case 5:
                unit = context.getString(R.string.petabyte_short);
                break;
            // Any index outside 0 to 5 falls back to the byte label, the same as index 0.
            default:
                unit = context.getString(R.string.byte_short);
                break;
        }
        builder.append(unit);
        Object[] args = new Object[1];
        // The value is read again on every update, so the text follows the animation. A
        // non-Integer value would fail the cast.
        args[0] = Integer.valueOf(((Integer) valueAnimator.getAnimatedValue()).intValue());
        this.activity.mAvailableSize.setText(String.format(builder.toString(), args));
    }
}
