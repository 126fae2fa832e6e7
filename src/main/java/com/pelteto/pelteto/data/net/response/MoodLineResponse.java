package com.pelteto.pelteto.data.net.response;

import com.pelteto.pelteto.data.bean.Mood;

import java.util.List;

public class MoodLineResponse extends BaseResponse {
    private List<Mood> moods;

    public List<Mood> getMoods() {
        return moods;
    }
}
