/*
 * A RelativeLayout that can paint a horizontal line along its top edge, its bottom edge, or both,
 * as set by XML attributes. The constructor reads the attributes once. It then grows the top and
 * bottom padding by each enabled line's height, so children are laid out clear of the lines.
 * onDraw paints the lines from the stored fields on every frame. clearUnderLine only switches the
 * bottom line off and redraws; the extra bottom padding it added stays.
 */
package com.pelteto.pelteto.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelteto.pelteto.R;

/** 可以加底部线, 顶部线的RelativeLayout. */
public class UnderLineRelativeLayout extends RelativeLayout {

    private boolean drawTopLine = false;
    private boolean drawUnderLine = false;
    private int topLineColor;
    private int topLineHeight;
    private int underLineColor;
    private int underLineHeight;
    private Paint mPaint;

    public UnderLineRelativeLayout(Context context) {
        this(context, null);
    }

    public UnderLineRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = context.getResources();
        TypedArray ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.UnderLineRelativeLayout);
        int defaLineHeight = res.getDimensionPixelSize(R.dimen.dp_1);
        // Both line heights default to the dp_1 dimension and both colors default to fully
        // transparent.
        underLineHeight = ta.getDimensionPixelSize(R.styleable.UnderLineRelativeLayout_underLineHeight, defaLineHeight);
        drawUnderLine = ta.getBoolean(R.styleable.UnderLineRelativeLayout_drawUnderLine, false);
        underLineColor = ta.getColor(R.styleable.UnderLineRelativeLayout_underLineColor, Color.TRANSPARENT);
        topLineHeight = ta.getDimensionPixelSize(R.styleable.UnderLineRelativeLayout_topLineHeight, defaLineHeight);
        drawTopLine = ta.getBoolean(R.styleable.UnderLineRelativeLayout_drawTopLine, false);
        topLineColor = ta.getColor(R.styleable.UnderLineRelativeLayout_topLineColor, Color.TRANSPARENT);
        ta.recycle();

        // ViewGroups skip onDraw by default, so without this neither line would ever be painted.
        setWillNotDraw(false);
        mPaint = new Paint();

        // Negative padding is clamped to zero before each enabled line's height is added. For
        // example, a paddingBottom of 8px with a 2px underline becomes 10px.
        int paddingTop = getPaddingTop() > 0 ? getPaddingTop() : 0;
        int paddingBottom = getPaddingBottom() > 0 ? getPaddingBottom() : 0;
        paddingTop = drawTopLine ? paddingTop + topLineHeight : paddingTop;
        paddingBottom = drawUnderLine ? paddingBottom + underLineHeight : paddingBottom;

        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A redraw is queued after every measure pass, so the lines follow the newly measured
        // width and height.
        postInvalidate();
    }

    /** 清除下划线. */
    public void clearUnderLine() {
        drawUnderLine = false;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (drawTopLine) {
            // Reset clears whatever state the other line left on the shared Paint before its
            // colour and width are set.
            mPaint.reset();
            mPaint.setColor(topLineColor);
            mPaint.setStrokeWidth(topLineHeight);
            // The stroke is centred on y = 0, so only the lower half of the top line falls inside
            // the view.
            canvas.drawLine(0, 0, width, 0, mPaint);
        }

        if (drawUnderLine) {
            mPaint.reset();
            mPaint.setColor(underLineColor);
            mPaint.setStrokeWidth(underLineHeight);
            // The stroke is centred on height - h. For height 100 and h 2, it is drawn at y 98 and
            // spans 97 to 99.
            canvas.drawLine(0, height - underLineHeight, width, height - underLineHeight, mPaint);
        }
    }
}
