/*
 * Callbacks through which mood-line results reach the screen: the full response for the first
 * chart, the user for the header, and replacement mood lists whose flag chooses whether the chart
 * scrolls to its end or to its start.
 */
package com.pelteto.pelteto.ui.person;

import com.pelteto.pelteto.data.bean.Mood;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.data.net.response.MoodAllResponse;
import com.pelteto.pelteto.ui.base.BaseView;

import java.util.List;

public interface MoodLineView extends BaseView {

    /**
     * 渲染心情曲线
     */
    void renderView(MoodAllResponse response);

    /**
     * 渲染用户界面
     */
    void renderUserUI(User user);

    /**
     * 替换曲线数据
     *
     * @param moods  心情数据
     * @param init   是否滚动到末尾
     */
    void replaceLine(List<Mood> moods, boolean init);
}
