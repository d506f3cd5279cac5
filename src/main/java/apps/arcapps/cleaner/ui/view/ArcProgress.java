/*
 * Custom view that draws a stroked arc gauge: a full unfinished arc, a finished segment
 * proportional to progress, a centred number with suffix, inside text lines, an arrow bitmap and
 * outside text lines below. XML attributes are read first, then paints and the height of the
 * bottom label section are built from them. onMeasure reserves that section under a square, and
 * onSizeChanged derives the arc and arrow rectangles that onDraw uses. setProgress either sets the
 * fill angle at once or starts a ValueAnimator whose ProgressUpdateListener is bound to this view.
 */
package apps.arcapps.cleaner.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.DisplayUtils;
import apps.arcapps.cleaner.utils.Preconditions;

public class ArcProgress extends View
{
	/**
	 * Time for a change across the whole range; shorter changes scale down, so FAST over 20 of 0
	 * to 100 lasts 500 ms.
	 */
	public static final long ANIMATION_SPEED_FAST = 2500L;
	public static final long ANIMATION_SPEED_MEDIUM = 3200L;
	public static final long ANIMATION_SPEED_SLOW = 4500L;

	/**
	 * Padding is in dp, while the line spacing below is in raw pixels.
	 */
	private static final int OUTSIDE_TEXT_PADDING_TOP_DP = 1;
	private static final int OUTSIDE_TEXT_LINE_SPACING_PX = 4;

	private static final int ARROW_SIZE_DP = 9;

	private int finishedColor;
	private int unfinishedColor;
	private int insideTextColor;
	private int outsideTextColor;
	private String[] insideTextLines;
	private String[] outsideTextLines;
	private float outsideTextSize;
	private float insideTextSize;
	private int startAngle;
	/**
	 * These fields are package-private, so other classes in this package can read and write them.
	 */
	int sweepAngle;
	int maxProgress;
	int minProgress;
	private int progress;
	private int stroke;
	private Bitmap arrow;
	private boolean animated = true;
	private long animationSpeed = ANIMATION_SPEED_MEDIUM;
	private long animationDelay = 200L;
	private ValueAnimator progressAnimator;
	/**
	 * Finished arc in degrees; onDraw draws the finished segment only when this is above zero.
	 */
	int fillAngle;
	/**
	 * Adjusts the direction of the arc fill. When 'true', the filled part is drawn
	 * from the end of the arc instead of its start.
	 */
	private boolean rightToLeft;

	private RectF outerRect;
	private RectF arrowRect;
	private Paint paint;
	private Paint textPaint;
	/**
	 * These geometry fields are set in onSizeChanged and stay zero until the first layout.
	 */
	private float halfSmallerSide;
	private float innerOuterSquareDistance;
	private float innerSquareSide;
	private float smallerSide;
	private int arrowSize;
	private Typeface robotoLightTypeface;

	private String progressSuffixText;
	private int progressTextColor;
	private float progressTextSize;
	private float progressSuffixSize;

	/**
	 * Extra height below the arc square for the arrow and the outside text; onMeasure adds it to
	 * the height.
	 */
	private int bottomLabelSectionSize;

	public ArcProgress(Context context)
	{
		this(context, null);
	}

	public ArcProgress(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		// initByAttributes reads each attribute by its R.styleable.ArcProgress index.
		initByAttributes(context.obtainStyledAttributes(attrs, R.styleable.ArcProgress));

		// Must follow initByAttributes, because it reads stroke, finishedColor and the outside
		// text lines and size set there.
		initComponents();

	}

	private void initByAttributes(TypedArray attributes)
	{
		// Light typeface used only for the progress number and its suffix.
		robotoLightTypeface = Typeface.create(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto_Light.ttf"), Typeface.NORMAL);

		stroke = attributes.getDimensionPixelSize(R.styleable.ArcProgress_arc_stroke_width, 20);
		unfinishedColor = attributes.getColor(R.styleable.ArcProgress_arc_unfinished_color, Color.WHITE);
		finishedColor = attributes.getColor(R.styleable.ArcProgress_arc_finished_color, Color.WHITE);
		startAngle = attributes.getInt(R.styleable.ArcProgress_arc_start_angle, 0);
		sweepAngle = attributes.getInt(R.styleable.ArcProgress_arc_sweep_angle, 270);
		rightToLeft = attributes.getBoolean(R.styleable.ArcProgress_arc_right_to_left, false);
		progress = attributes.getInt(R.styleable.ArcProgress_arc_progress, 0);
		maxProgress = attributes.getInt(R.styleable.ArcProgress_arc_max, 100);
		minProgress = attributes.getInt(R.styleable.ArcProgress_arc_min, 0);
		progressTextSize = attributes.getDimensionPixelSize(R.styleable.ArcProgress_arc_text_size, 10);
		progressTextColor = attributes.getColor(R.styleable.ArcProgress_arc_text_color, Color.WHITE);
		progressSuffixText = attributes.getString(R.styleable.ArcProgress_arc_suffix_text);
		if (progressSuffixText == null)
		{
			progressSuffixText = "";
		}
		progressSuffixSize = attributes.getDimensionPixelSize(R.styleable.ArcProgress_arc_suffix_text_size, -1);
		String insideText = attributes.getString(R.styleable.ArcProgress_arc_inside_text);
		// One array entry per line so each line is drawn separately; a missing attribute gives no
		// lines.
		insideTextLines = insideText != null ? insideText.split("\n") : new String[0];
		insideTextSize = attributes.getDimensionPixelSize(R.styleable.ArcProgress_arc_inside_text_size, 10);
		insideTextColor = attributes.getColor(R.styleable.ArcProgress_arc_inside_text_color, Color.WHITE);
		String outsideText = attributes.getString(R.styleable.ArcProgress_arc_outside_text);
		outsideTextLines = outsideText != null ? outsideText.split("\n") : new String[0];
		outsideTextSize = attributes.getDimensionPixelSize(R.styleable.ArcProgress_arc_outside_text_size, 10);
		outsideTextColor = attributes.getColor(R.styleable.ArcProgress_arc_outside_text_color, Color.WHITE);

		// Equal bounds pass this check.
		if (maxProgress < minProgress)
		{
			throw new IllegalArgumentException("maxProgress < minProgress");
		}
		// The TypedArray goes back to its pool and must not be read after this.
		attributes.recycle();
	}

	private void initComponents()
	{
		outerRect = new RectF();
		arrowRect = new RectF();

		arrow = BitmapFactory.decodeResource(getResources(), R.drawable.top_arrow);

		paint = new Paint();
		paint.setColor(finishedColor);
		paint.setStrokeWidth(stroke);
		paint.setAntiAlias(true);
		// Round caps extend each arc end by half the stroke beyond its angle.
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.STROKE);

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);

		arrowSize = DisplayUtils.dpToPx(ARROW_SIZE_DP, getResources().getDisplayMetrics());
		// Two lines at 30 px give 60 + 4 = 64; with zero lines Math.max keeps the spacing term at
		// 0 instead of -4.
		int outsideTextSectionSize = Math.round(outsideTextLines.length * outsideTextSize) + Math.max(0, outsideTextLines.length - 1) * OUTSIDE_TEXT_LINE_SPACING_PX;
		bottomLabelSectionSize = arrowSize + outsideTextSectionSize;
		if (outsideTextLines.length > 0)
		{
			// The 1 dp top padding is added only when there is outside text.
			bottomLabelSectionSize += DisplayUtils.dpToPx(OUTSIDE_TEXT_PADDING_TOP_DP, getResources().getDisplayMetrics());
		}
	}

	public void setAnimated(boolean animated)
	{
		this.animated = animated;
	}

	/**
	 * Delay comes first, then the full-range duration.
	 */
	public void setAnimationParams(long animationDelay, long animationSpeed)
	{
		this.animationSpeed = animationSpeed;
		this.animationDelay = animationDelay;
	}

	public void setInsideText(String insideText)
	{
		// Null clears the inside text.
		insideTextLines = insideText != null ? insideText.split("\n") : new String[0];
		invalidate();
	}

	public void setProgressSuffixText(String text)
	{
		// Null is rejected; pass an empty string to hide the suffix.
		Preconditions.requireNonNull(text);
		this.progressSuffixText = text;
		invalidate();
	}

	public void setMaxProgressAdjustingCurrentProgress(int maxProgress)
	{
		if (this.maxProgress != maxProgress)
		{
			// Keeps progress at the same fraction of the range: min 0, progress 50, max 100
			// changed to 200 gives 100. fillAngle is not recomputed, so the arc keeps its angle.
			progress = minProgress + (int) (1.0 * (progress - minProgress) * (maxProgress - minProgress) / (this.maxProgress - minProgress));
			this.maxProgress = maxProgress;
			invalidate();
		}
	}

	public int getProgress()
	{
		return progress;
	}

	public void setProgress(int newProgress)
	{
		// Bounds are inclusive; out-of-range values throw before any state changes.
		if (newProgress > maxProgress || newProgress < minProgress)
		{
			throw new IllegalArgumentException("Progress out of bounds! Value: " + newProgress);
		}
		int oldProgress = this.progress;
		this.progress = newProgress;
		if (progressAnimator != null)
		{
			// Stops an earlier animation so it does not run alongside the new one.
			progressAnimator.cancel();
		}
		if (animated)
		{
			// Starts from the previous target value stored in progress, not from the frame an
			// interrupted animation had reached.
			progressAnimator = getValueAnimator(oldProgress, newProgress);
			progressAnimator.start();
		}
		else
		{
			// Example: sweep 270, progress 50, range 0 to 100 gives 135 degrees.
			fillAngle = sweepAngle * (progress - minProgress) / (maxProgress - minProgress);
		}
		// Redraws now, so the number shows the new value at once.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// The whole sweep is drawn first so the finished segment paints over it.
		paint.setColor(unfinishedColor);
		canvas.drawArc(outerRect, startAngle, sweepAngle, false, paint);

		if (fillAngle > 0)
		{
			paint.setColor(finishedColor);
			if (rightToLeft)
			{
				// Shifts the start so the segment ends at the arc's end: start 135, sweep 270,
				// fill 90 draws from 315 to 405.
				canvas.drawArc(outerRect, startAngle + sweepAngle - fillAngle, fillAngle, false, paint);
			}
			else
			{
				canvas.drawArc(outerRect, startAngle, fillAngle, false, paint);
			}
		}

		//Center text
		textPaint.setTextSize(progressTextSize);
		textPaint.setColor(progressTextColor);
		textPaint.setTypeface(robotoLightTypeface);
		// Baseline sits at 1/2.6 of the arc box height, plus half the text height, minus 3 dp.
		float progressVerticalOffset = outerRect.height() / 2.6f + (textPaint.descent() - textPaint.ascent()) / 2f - DisplayUtils.dpToPx(3, getResources().getDisplayMetrics());
		// Horizontally centred on the middle of the square.
		canvas.drawText(Integer.toString(progress), halfSmallerSide - textPaint.measureText(Integer.toString(progress)) / 2.0f, progressVerticalOffset, textPaint);

		float progressTextWidth = textPaint.measureText(Integer.toString(progress));

		textPaint.setTextSize(progressSuffixSize);
		// The suffix starts at the number's right edge, in the same colour and typeface but at its
		// own size.
		canvas.drawText(progressSuffixText, halfSmallerSide + progressTextWidth / 2.0f, progressVerticalOffset, textPaint);

		//Inside text
		textPaint.setTypeface(null);
		textPaint.setTextSize(insideTextSize);
		textPaint.setColor(insideTextColor);

		for (int i = 0; i < insideTextLines.length; ++i)
		{
			// Lines stack upward: the last baseline is 9 dp above the inner square's bottom, each
			// earlier line is one text size higher, and each is pushed down 2 dp per index.
			canvas.drawText(insideTextLines[i], halfSmallerSide - textPaint.measureText(insideTextLines[i]) / 2.0f, innerOuterSquareDistance + innerSquareSide -
					insideTextSize * (insideTextLines.length - i - 1) - DisplayUtils.dpToPx(9, getResources().getDisplayMetrics()) +
					DisplayUtils.dpToPx(2, getResources().getDisplayMetrics()) * i, textPaint);
		}

		//Arrow
		canvas.drawBitmap(arrow, null, arrowRect, null);

		//Bottom text
		textPaint.setTextSize(outsideTextSize);
		textPaint.setColor(outsideTextColor);

		for (int i = 0; i < outsideTextLines.length; ++i)
		{
			// Bottom-aligned 5 dp above the view's bottom; each earlier line is raised by text
			// size plus 4 px.
			canvas.drawText(outsideTextLines[i], smallerSide / 2.0f - textPaint.measureText(outsideTextLines[i]) / 2.0f,
					getHeight() - DisplayUtils.dpToPx(OUTSIDE_TEXT_PADDING_TOP_DP + 4, getResources().getDisplayMetrics()) -
							(outsideTextSize + OUTSIDE_TEXT_LINE_SPACING_PX) * (outsideTextLines.length - i - 1), textPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// resolveSize makes the result honour the parent's exact or at-most limits.
		final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);

		// A width that fits the square: 300 by 400 available with a 50 px bottom section measures
		// 300 by 350.
		final int wantedWidth = Math.min(width, height);
		final int wantedHeight = Math.min(height, wantedWidth + bottomLabelSectionSize);

		setMeasuredDimension(wantedWidth, wantedHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		smallerSide = Math.min(w, h);
		halfSmallerSide = smallerSide / 2.0f;

		// A square inscribed in a circle of diameter d has side d/1.41; (1 - 1/1.41)/2 ≈ 0.146 of
		// d centres it within that circle.
		innerSquareSide = (smallerSide - 2 * stroke) / 1.41f;
		innerOuterSquareDistance = stroke + (smallerSide - 2 * stroke) * 0.146f;

		// Inset by a whole stroke on each side, so the stroke, centred on the path, stays inside
		// the view.
		outerRect.set(stroke, stroke, smallerSide - stroke, smallerSide - stroke);
		// Arrow centre is 43 dp above the bottom; the halving uses integer division.
		int arrowCenterY = getHeight() - DisplayUtils.dpToPx(43, getResources().getDisplayMetrics());
		arrowRect.set(halfSmallerSide - arrowSize / 2, arrowCenterY - arrowSize / 2, halfSmallerSide + arrowSize / 2, arrowCenterY + arrowSize / 2);
	}

	private ValueAnimator getValueAnimator(int oldProgress, int newProgress)
	{
		// Scales with the size of the change; an unchanged value gives zero duration.
		long duration = (long) ((double) animationSpeed * Math.abs(newProgress - oldProgress) / (maxProgress - minProgress));
		ValueAnimator animator = ValueAnimator.ofInt(oldProgress, newProgress);
		// The delay applies to every start, including one that replaces an interrupted animation.
		animator.setStartDelay(animationDelay);
		animator.setDuration(duration);
		animator.setInterpolator(new BounceInterpolator());
		animator.addUpdateListener(new ProgressUpdateListener(this));
		return animator;
	}
}
