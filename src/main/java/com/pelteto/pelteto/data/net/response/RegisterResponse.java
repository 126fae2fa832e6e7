package com.pelteto.pelteto.data.net.response;

import com.pelteto.pelteto.data.bean.User;

public class RegisterResponse extends BaseResponse {
    private User user;

    public User getUser() {
        return user;
    }
}
