package com.pelteto.pelteto.data;

/**
 * 本次进程里启动页是否已经走过
 */
public class StartUp {
    public boolean hasInit;
}
