/*
 * A ViewPager whose paging follows its enabled flag. While it is disabled, both touch callbacks
 * return false, so pages cannot be swiped. While it is enabled, they pass the event to ViewPager.
 */
package com.pelteto.pelteto.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 使ViewPager能开启或关闭滑动效果. */
public class EnableViewPager extends ViewPager {
    public EnableViewPager(Context context) {
        super(context);
    }

    public EnableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.isEnabled()) {
            // An IllegalArgumentException from the base handler is printed and swallowed, and the
            // event then falls through to false, as if unhandled.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.isEnabled()) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }
}
