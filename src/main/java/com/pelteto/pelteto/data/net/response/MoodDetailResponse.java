package com.pelteto.pelteto.data.net.response;

import com.pelteto.pelteto.data.bean.Comment;
import com.pelteto.pelteto.data.bean.Mood;
import com.pelteto.pelteto.data.bean.User;

import java.util.List;

public class MoodDetailResponse extends BaseResponse {
    private Mood mood;
    private User user;
    private List<Comment> comments;

    public Mood getMood() {
        return mood;
    }

    public User getUser() {
        return user;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
