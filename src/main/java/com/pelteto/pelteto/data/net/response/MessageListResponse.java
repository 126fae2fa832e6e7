package com.pelteto.pelteto.data.net.response;

import com.pelteto.pelteto.data.bean.Message;

import java.util.List;

public class MessageListResponse extends BaseResponse {
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }
}
