package com.pelteto.pelteto.data.bean;

/**
 * command type
 *
 */
public interface Command {
    /**
     * 申请
     */
    int Map = 3;
    /**
     * 关心你的动态
     */
    int DYNAMIC = 2;
    /**
     * 同意你的申请
     */
    int APPLY = 1;
}
