package com.pelteto.pelteto.data.net.response;

import com.pelteto.pelteto.data.bean.User;

import java.util.List;

public class GetFriendsResponse extends BaseResponse {
    private List<User> friends;
    public List<Long> matchedUid;
    public int matchingStatus;
    public String matchingStatusDesc;

    public List<User> getFriends() {
        return friends;
    }
}
