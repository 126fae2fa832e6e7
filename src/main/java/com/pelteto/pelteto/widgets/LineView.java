/*
 * Draws one or more line series over a grid. Values from 0 to 200 map to heights, each index maps
 * to a fixed-width column, and labels sit under the columns. The setters replace the data and
 * request a new layout, because the measured width depends on the column count. onMeasure, onDraw
 * and onTouchEvent share the x() and y() mappings, so a tap is matched against where a point was
 * actually drawn. Only the first series responds to taps.
 */
package com.pelteto.pelteto.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelteto.pelteto.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 折线图: 每个值(0..200)一个点, 按列排在背景网格上, 底部是横坐标文字.
 * 宽度 = 网格数 * 网格宽 + sideLineLength, 放在LineHorizontalScrollView里横向滚动.
 */
public class LineView extends View {

    /**
     * Label modes: a value above every point, only above points equal to their own series' max or
     * min, or none.
     */
    public static final int SHOW_POPUPS_ALL = 1;
    public static final int SHOW_POPUPS_MAXMIN_ONLY = 2;
    public static final int SHOW_POPUPS_NONE = 3;

    private static final int MAX_VALUE = 200;
    private static final int ROWS = 4;

    public interface OnItemClickListener {
        void onClickItem(int index);
    }

    /** 绘图区上下留白, 值200在paddingTop处, 值0在 高度-paddingBottom 处 */
    public int paddingTop;
    public int paddingBottom;
    public int backgroundGridWidth;
    /** 网格外左右两边合计的留白 */
    public int sideLineLength;

    private ArrayList<String> mBottomTexts = new ArrayList<>();
    private ArrayList<ArrayList<Integer>> mDataLists = new ArrayList<>();
    private int mShowPopup = SHOW_POPUPS_NONE;
    private OnItemClickListener mListener;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidePaint;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundGridWidth = dp(45);
        sideLineLength = dp(30);
        paddingTop = dp(24);
        paddingBottom = dp(28);
        mDotRadius = dp(4);
        mGridPaint.setColor(ContextCompat.getColor(context, R.color.divider));
        mGridPaint.setStrokeWidth(dp(1));
        mGridPaint.setStyle(Paint.Style.STROKE);
        // The copy is made after the grid paint is fully set, so guide lines share its colour,
        // width and stroke style; setDrawDotLine changes only this copy.
        mGuidePaint = new Paint(mGridPaint);
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.primary));
        mLinePaint.setStrokeWidth(dp(2));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.color_454545));
        mTextPaint.setTextSize(dp(12));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBottomTextList(ArrayList<String> bottomTexts) {
        mBottomTexts = bottomTexts;
        requestLayout();
        invalidate();
    }

    /** 各条线的值, 0..200 */
    public void setDataList(ArrayList<ArrayList<Integer>> dataLists) {
        mDataLists = dataLists;
        requestLayout();
        invalidate();
    }

    /** 每个点的竖直参考线画成虚线 */
    public void setDrawDotLine(boolean drawDotLine) {
        // 4 dp dashes with 4 dp gaps; null restores solid guide lines.
        mGuidePaint.setPathEffect(drawDotLine ? new DashPathEffect(new float[]{dp(4), dp(4)}, 0) : null);
        invalidate();
    }

    /** SHOW_POPUPS_ALL, SHOW_POPUPS_MAXMIN_ONLY 或 SHOW_POPUPS_NONE */
    public void setShowPopup(int mode) {
        mShowPopup = mode;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** 列数: 横坐标和各条线中最多的点数, 至少1 */
    public int getHorizontalGridNum() {
        // The minimum of 1 keeps the width positive and the grid drawn with no data. Example: 3
        // labels and series of 5 and 2 points give 5 columns.
        int num = Math.max(1, mBottomTexts.size());
        for (ArrayList<Integer> list : mDataLists) {
            num = Math.max(num, list.size());
        }
        return num;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width ignores the spec. With defaults, 5 columns at 45 dp plus 30 dp of side space
        // give 255 dp. The height is 220 dp unless the parent limits it.
        setMeasuredDimension(getHorizontalGridNum() * backgroundGridWidth + sideLineLength,
                resolveSize(dp(220), heightMeasureSpec));
    }

    private float x(int index) {
        // Column centres start after half the side space: with defaults, index 0 centres at 15 dp
        // + 22.5 dp = 37.5 dp.
        return sideLineLength / 2f + backgroundGridWidth * (index + 0.5f);
    }

    private float y(int value) {
        // The mapping is linear and inverted: 200 sits at paddingTop, 0 at the height minus
        // paddingBottom, and 100 halfway. Values outside 0..200 are not clamped and land outside
        // that band.
        return paddingTop + (getHeight() - paddingTop - paddingBottom) * (MAX_VALUE - value) / (float) MAX_VALUE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int num = getHorizontalGridNum();
        float left = sideLineLength / 2f;
        float right = left + num * backgroundGridWidth;
        for (int r = 0; r <= ROWS; r++) {
            // Integer steps give five lines, at 200, 150, 100, 50 and 0.
            float y = y(MAX_VALUE * r / ROWS);
            canvas.drawLine(left, y, right, y, mGridPaint);
        }
        for (int i = 0; i < num; i++) {
            // Each guide runs from the top line down to the zero line.
            canvas.drawLine(x(i), paddingTop, x(i), y(0), mGuidePaint);
        }
        // The baseline sits mid-way in the bottom padding, shifted down half a text size, so
        // labels appear roughly centred in that strip.
        float textY = getHeight() - paddingBottom / 2f + mTextPaint.getTextSize() / 2f;
        for (int i = 0; i < mBottomTexts.size(); i++) {
            canvas.drawText(mBottomTexts.get(i), x(i), textY, mTextPaint);
        }
        for (ArrayList<Integer> list : mDataLists) {
            // Segments start at index 1, so a series needs two points before any line is drawn.
            for (int i = 1; i < list.size(); i++) {
                canvas.drawLine(x(i - 1), y(list.get(i - 1)), x(i), y(list.get(i)), mLinePaint);
            }
            // Max and min are taken per series; an empty series gets 0, but its dot loop never
            // runs.
            int max = list.isEmpty() ? 0 : Collections.max(list);
            int min = list.isEmpty() ? 0 : Collections.min(list);
            for (int i = 0; i < list.size(); i++) {
                int value = list.get(i);
                canvas.drawCircle(x(i), y(value), mDotRadius, mLinePaint);
                // && binds tighter than ||, so the max/min test applies only in MAXMIN mode. When
                // values tie, every point equal to the max or min gets a label.
                if (mShowPopup == SHOW_POPUPS_ALL
                        || mShowPopup == SHOW_POPUPS_MAXMIN_ONLY && (value == max || value == min)) {
                    // The value is written two dot radii above the point.
                    canvas.drawText(String.valueOf(value), x(i), y(value) - mDotRadius * 2, mTextPaint);
                }
            }
        }
    }

    /** 点到某列的点附近时回调该点的序号(第一条线) */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null && !mDataLists.isEmpty()) {
            ArrayList<Integer> list = mDataLists.get(0);
            // The column comes from x. With defaults, a tap at 100 dp gives (100 - 15) / 45 =
            // 1.88, which truncates to column 1. The x >= side/2 test is needed because the cast
            // truncates toward zero, so taps just left of the grid would also map to 0.
            int index = (int) ((event.getX() - sideLineLength / 2f) / backgroundGridWidth);
            if (event.getX() >= sideLineLength / 2f && index < list.size()
                    && Math.abs(event.getY() - y(list.get(index))) < dp(24)) {
                mListener.onClickItem(index);
            }
        }
        // Returning true for every event keeps this view receiving the gesture through to its
        // ACTION_UP.
        return true;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
