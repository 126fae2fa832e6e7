/*
 * A small red rounded counter label that sits at the top-right of another view and hides while its
 * count is zero. The constructor fixes its look and leaves it GONE. setTargetView places it over a
 * target, wrapping the target in a new FrameLayout when the target's parent is not one already.
 * setBadgeCount then sets the text and the visibility. setBadgeMargin casts the layout params to
 * FrameLayout.LayoutParams, which the constructor installs.
 */
package com.pelteto.pelteto.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** 盖在目标View右上角的数字角标, 数字为0时隐藏. */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gravity RIGHT|TOP makes whichever FrameLayout the badge lands in put it in the top-right
        // corner.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // The minimum width is twice the 8 dp corner radius, so a single digit shows as a circle;
        // longer counts stretch into a pill with 4 dp of side padding.
        setMinWidth(dp(16));
        setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dp(8));
        setBackgroundDrawable(bg);
        setVisibility(GONE);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Only exactly 0 hides the badge; a negative count is shown as text, for example "-1".
        setVisibility(count == 0 ? GONE : VISIBLE);
    }

    /** 单位dp */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        setLayoutParams(params);
    }

    /** 目标的父布局不是FrameLayout时, 用一个FrameLayout替换目标并把目标和角标放进去. */
    public void setTargetView(View target) {
        // Detaching from any earlier parent first lets a second call move the badge instead of
        // adding a view that already has a parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target, or one not inside a ViewGroup, leaves the badge detached.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // The index and layout params are read before removal so the container takes the target's
        // exact slot and size in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        target.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(target);
        // Added after the target, so the badge draws on top of it.
        container.addView(this);
        parent.addView(container, index, params);
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 8 dp at density 1.33 is 10.64, and adding 0.5 then
        // truncating gives 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
