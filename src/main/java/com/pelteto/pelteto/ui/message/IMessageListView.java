/*
 * Callbacks that a message list screen receives from MessageController: the refresh state,
 * messages read locally or from the network, and the result of accepting or ignoring a friend
 * request.
 */
package com.pelteto.pelteto.ui.message;

import com.pelteto.pelteto.data.bean.Message;
import com.pelteto.pelteto.data.net.response.BaseResponse;
import com.pelteto.pelteto.ui.base.BaseView;

import java.util.List;

public interface IMessageListView extends BaseView {

    void setRefresh(boolean refresh);

    void onFetchLocalData(List<Message> messages);

    void onFetchNetData(List<Message> messages);

    void onApplyAction(BaseResponse response,Message message);

}
