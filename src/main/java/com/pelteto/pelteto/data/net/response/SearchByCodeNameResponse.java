package com.pelteto.pelteto.data.net.response;

import com.pelteto.pelteto.data.bean.User;

public class SearchByCodeNameResponse extends BaseResponse {
    private int isFriend;
    private User user;

    public int getIsFriend() {
        return isFriend;
    }

    public User getUser() {
        return user;
    }
}
