/*
 * View callbacks for publishing a mood: success, or failure carrying the server response.
 */
package com.pelteto.pelteto.ui.mood;

import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.ui.base.BaseView;

public interface INewMoodView extends BaseView {

    void onPublishSuccess();

    void showPostFailView(BaseResponse response);
}
