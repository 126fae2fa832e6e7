package com.pelteto.pelteto.data.net.response;

import com.google.gson.annotations.SerializedName;

public class MessageCountResponse extends BaseResponse {

    @SerializedName("MessagesCount")
    private int count;

    public void setCount(int MessagesCount) {
        this.count = MessagesCount;
    }

    public int getCount() {
        return count;
    }
}
