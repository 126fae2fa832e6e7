/*
 * Callbacks a friends screen implements so its controller can push friend lists, refresh state, a
 * match status, code name search results, removals and the mapping status.
 */
package com.pelteto.pelteto.ui.main.friends;

import com.pelteto.pelteto.data.bean.MappingStatus;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.pelteto.data.net.response.SearchByCodeNameResponse;
import com.pelteto.pelteto.ui.base.BaseView;

import java.util.List;

public interface IFriendListView extends BaseView {
    void setFriendData(List<User> friends);
    void setRefresh(boolean refresh);
    void updateMatchStatue(int statue);
    void setSearchResult(SearchByCodeNameResponse response);
    void removeFriend(User friend);
    void setMapStatus(MappingStatus status);

}
