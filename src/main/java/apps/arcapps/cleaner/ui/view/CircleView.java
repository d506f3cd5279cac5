/*
 * Draws a circular progress ring in four layers: a thick outer stroke that paints the area around
 * the circle, a filled inner disc, a full-circle track, and a round-capped arc from startAngle
 * spanning drawAngle degrees. initView sets up the four Paint objects and then applies XML
 * attributes through the public setters. Those setters write straight into the paints, so colours
 * and stroke width live in the Paint objects rather than in separate fields, and onDraw reads the
 * stroke width back to inset both ovals. The setters do not call invalidate, so callers must
 * request a redraw after changing a value. All seven values are carried through instance state by
 * SavedState.
 */
package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import apps.arcapps.cleaner.R;

public class CircleView extends View {

    private final Paint aboveCirclePaint = new Paint();
    private final Paint belowCirclePaint = new Paint();
    private final Paint circleInnerBackgroundPaint = new Paint();
    private final Paint circleOuterBackgroundPaint = new Paint();
    /**
     * oval holds the ring's bounds, and oval2 holds oversized bounds for the outer background;
     * both are reused on every draw.
     */
    private final RectF oval = new RectF();
    private final RectF oval2 = new RectF();
    /**
     * Measured in degrees by Canvas.drawArc, where 0 is the three o'clock position and angles grow
     * clockwise.
     */
    private float startAngle;
    /**
     * Sweep of the progress arc in degrees; for example, 180 draws half the ring starting at
     * startAngle.
     */
    private float drawAngle;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Paint styles are set before the attributes are read, so the setters only change colour and
     * width. Only the progress paint gets a round cap, which gives the visible arc rounded ends.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.aboveCirclePaint.setAntiAlias(true);
        this.aboveCirclePaint.setStyle(Paint.Style.STROKE);
        this.aboveCirclePaint.setStrokeCap(Paint.Cap.ROUND);

        this.belowCirclePaint.setAntiAlias(true);
        this.belowCirclePaint.setStyle(Paint.Style.STROKE);

        this.circleInnerBackgroundPaint.setAntiAlias(true);
        this.circleInnerBackgroundPaint.setStyle(Paint.Style.FILL);

        this.circleOuterBackgroundPaint.setAntiAlias(true);
        this.circleOuterBackgroundPaint.setStyle(Paint.Style.STROKE);

        // The TypedArray must be recycled after use, which happens once every attribute has been
        // read.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleView, defStyleAttr, 0);
        setStartAngle(typedArray.getFloat(R.styleable.CircleView_cv_start_angle, 0));
        setDrawAngle(typedArray.getFloat(R.styleable.CircleView_cv_draw_angle, 0));
        setAboveCircleColor(typedArray.getColor(R.styleable.CircleView_cv_above_circle_color, Color.BLACK));
        setBelowCircleColor(typedArray.getColor(R.styleable.CircleView_cv_below_circle_color, Color.LTGRAY));
        // The 10dp default is converted to pixels with the display density; at density 2.0 it
        // becomes 20px.
        setStrokeWidth(typedArray.getDimension(R.styleable.CircleView_cv_stroke_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())));
        setCircleInnerBackgroundColor(typedArray.getColor(R.styleable.CircleView_cv_inner_background_color, Color.TRANSPARENT));
        setCircleOuterBackgroundColor(typedArray.getColor(R.styleable.CircleView_cv_outer_background_color, Color.TRANSPARENT));
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // lst is the larger of the two sides and is used as the outer background's stroke width.
        float lst = getWidth() < getHeight() ? getHeight() : getWidth();
        // Worked case: a 200x200 view with stroke 20 gives oval2 = (-80,-80,280,280), a radius of
        // 180. A 200px stroke then covers radii 80 to 280, which reaches past the corners, and its
        // inner edge at 80 meets the track's inner edge.
        oval2.set(0 - lst / 2 + getStrokeWidth(), 0 - lst / 2 + getStrokeWidth(), getWidth() + lst / 2 - getStrokeWidth(), getHeight() + lst / 2 - getStrokeWidth());
        circleOuterBackgroundPaint.setStrokeWidth(lst);
        canvas.drawArc(oval2, 0, 360, false, circleOuterBackgroundPaint);

        // Insetting by half the stroke keeps the centred stroke inside the view; for 200px and
        // stroke 20 the result is (10,10,190,190).
        oval.set(getStrokeWidth() / 2, getStrokeWidth() / 2, getWidth() - getStrokeWidth() / 2, getHeight() - getStrokeWidth() / 2);
        // Drawing order matters: the disc goes first, then the track, then the progress arc on top
        // of the track.
        canvas.drawOval(oval, circleInnerBackgroundPaint);
        canvas.drawArc(oval, 0, 360, false, belowCirclePaint);
        canvas.drawArc(oval, startAngle, drawAngle, false, aboveCirclePaint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(superState);
        savedState.startAngle = getStartAngle();
        savedState.drawAngle = getDrawAngle();
        savedState.aboveCircleColor = getAboveCircleColor();
        savedState.belowCircleColor = getBelowCircleColor();
        savedState.strokeWidth = getStrokeWidth();
        savedState.circleInnerBackgroundColor = getCircleInnerBackgroundColor();
        savedState.circleOuterBackgroundColor = getCircleOuterBackgroundColor();
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState of this class.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setStartAngle(savedState.startAngle);
        setDrawAngle(savedState.drawAngle);
        setAboveCircleColor(savedState.aboveCircleColor);
        setBelowCircleColor(savedState.belowCircleColor);
        setStrokeWidth(savedState.strokeWidth);
        setCircleInnerBackgroundColor(savedState.circleInnerBackgroundColor);
        setCircleOuterBackgroundColor(savedState.circleOuterBackgroundColor);
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public float getDrawAngle() {
        return drawAngle;
    }

    public void setDrawAngle(float drawAngle) {
        this.drawAngle = drawAngle;
    }

    public int getAboveCircleColor() {
        return aboveCirclePaint.getColor();
    }

    public void setAboveCircleColor(int aboveCircleColor) {
        aboveCirclePaint.setColor(aboveCircleColor);
    }

    public int getBelowCircleColor() {
        return belowCirclePaint.getColor();
    }

    public void setBelowCircleColor(int belowCircleColor) {
        belowCirclePaint.setColor(belowCircleColor);
    }

    /**
     * The progress paint is the source of truth here; setStrokeWidth keeps the track paint equal
     * to it.
     */
    public float getStrokeWidth() {
        return aboveCirclePaint.getStrokeWidth();
    }

    public void setStrokeWidth(float strokeWidth) {
        aboveCirclePaint.setStrokeWidth(strokeWidth);
        belowCirclePaint.setStrokeWidth(strokeWidth);
    }

    public int getCircleInnerBackgroundColor() {
        return circleInnerBackgroundPaint.getColor();
    }

    public void setCircleInnerBackgroundColor(int color) {
        circleInnerBackgroundPaint.setColor(color);
    }

    public int getCircleOuterBackgroundColor() {
        return circleOuterBackgroundPaint.getColor();
    }

    public void setCircleOuterBackgroundColor(int color) {
        circleOuterBackgroundPaint.setColor(color);
    }

    /**
     * The constructor that reads from a Parcel must read fields in exactly the order writeToParcel
     * writes them, or the values shift.
     */
    static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new CircleViewSavedStateCreator();
        public float startAngle;
        public float drawAngle;
        public int aboveCircleColor;
        public int belowCircleColor;
        public float strokeWidth;
        public int circleInnerBackgroundColor;
        public int circleOuterBackgroundColor;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order as writeToParcel: two floats, two ints, a float, then two ints.
         */
        public SavedState(Parcel in) {
            super(in);
            startAngle = in.readFloat();
            drawAngle = in.readFloat();
            aboveCircleColor = in.readInt();
            belowCircleColor = in.readInt();
            strokeWidth = in.readFloat();
            circleInnerBackgroundColor = in.readInt();
            circleOuterBackgroundColor = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeFloat(startAngle);
            dest.writeFloat(drawAngle);
            dest.writeInt(aboveCircleColor);
            dest.writeInt(belowCircleColor);
            dest.writeFloat(strokeWidth);
            dest.writeInt(circleInnerBackgroundColor);
            dest.writeInt(circleOuterBackgroundColor);
        }
    }
}
