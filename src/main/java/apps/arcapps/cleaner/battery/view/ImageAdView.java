/*
 * ImageView for image ads whose height is derived from the measured width at a 159:304 ratio.
 */
package apps.arcapps.cleaner.battery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageAdView extends ImageView {

    public ImageAdView(Context context) {
        this(context, null);
    }

    public ImageAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Integer division runs before the 0.5F is added: width 608 gives 96672 / 304 = 318, then
        // 318.5 is truncated to 318.
        int height = (int) (width * 159 / 304 + 0.5F);
        setMeasuredDimension(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
