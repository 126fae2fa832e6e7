package com.pelteto.pelteto.data;

public class TimeLineCache {
}
