/*
 * Subscribers elsewhere extend this and call super first, so every error is logged through Timber
 * before their own handling.
 */
package com.pelteto.pelteto.utils;

import rx.Subscriber;
import timber.log.Timber;

/**
 * 默认什么都不做, 出错时打日志.
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "onError");
    }

    @Override
    public void onNext(T t) {
    }
}
