/*
 * Callbacks TimeLineController uses: it delivers entry lists, stops the refresh and load-more
 * indicators, ends load-more, drops deleted entries and reports failed responses.
 */
package com.pelteto.pelteto.ui.main.timeline;

import com.pelteto.pelteto.data.bean.TimeLine;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.ui.base.BaseView;

import java.util.List;

public interface ITimeLineView extends BaseView {
    void onGetTimeLine(List<TimeLine> timeLines, boolean refresh);
    void stopRefreshView();
    void stopLoadMoreView();
    void removeLoadMore();
    void removeTimeLine(TimeLine timeLine);
    void showFailView(BaseResponse response);
}
