package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView subclass whose final onMeasure only delegates to ImageView, so it measures exactly
 * like a plain ImageView and cannot be subclassed further.
 */
public final class AspectRatioImageView extends ImageView
{

	public AspectRatioImageView(Context context)
	{
		this(context, null);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
