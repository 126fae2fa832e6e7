/*
 * A HorizontalScrollView that reports to one listener when the scroll offset reaches the left or
 * right end. The check runs on every scroll change, so a callback fires for each change that lands
 * at an end, not once per arrival.
 */
package com.pelteto.pelteto.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** 滚动到最左或最右时回调的HorizontalScrollView. */
public class LineHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScroll2Left();

        void onScroll2Right();
    }

    private OnScrollListener mListener;

    public LineHorizontalScrollView(Context context) {
        super(context);
    }

    public LineHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null || getChildCount() == 0) {
            return;
        }
        if (l <= 0) {
            mListener.onScroll2Left();
        } else if (l >= getChildAt(0).getWidth() - getWidth() + getPaddingLeft() + getPaddingRight()) {
            mListener.onScroll2Right();
        }
    }
}
