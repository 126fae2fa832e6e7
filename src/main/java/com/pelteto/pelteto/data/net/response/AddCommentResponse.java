package com.pelteto.pelteto.data.net.response;

import com.pelteto.pelteto.data.bean.Comment;

import java.util.List;

public class AddCommentResponse extends BaseResponse {
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }
}
