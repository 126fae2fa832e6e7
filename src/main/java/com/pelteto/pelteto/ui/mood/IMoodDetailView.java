/*
 * Receives MoodDetailController's results: the fetched mood detail, and a comment add or delete
 * that succeeded.
 */
package com.pelteto.pelteto.ui.mood;

import com.pelteto.pelteto.data.net.response.AddCommentResponse;
import com.pelteto.pelteto.data.net.response.MoodDetailResponse;
import com.pelteto.pelteto.ui.base.BaseView;

public interface IMoodDetailView extends BaseView {
    void onFetchMoodDetail(MoodDetailResponse response);

    void onCommentSuccess(AddCommentResponse response);
}
