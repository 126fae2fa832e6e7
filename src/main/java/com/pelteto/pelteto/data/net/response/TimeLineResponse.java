package com.pelteto.pelteto.data.net.response;

import com.pelteto.pelteto.data.bean.TimeLine;

import java.util.List;

public class TimeLineResponse extends BaseResponse {
    private List<TimeLine> timeLines;

    public List<TimeLine> getTimeLines() {
        return timeLines;
    }
}
