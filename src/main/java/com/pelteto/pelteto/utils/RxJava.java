/*
 * Rx helpers. Each transformer runs the upstream on a background scheduler (io or computation) and
 * delivers results on the Android main thread. unsubscribe tolerates a null subscription, so a
 * field holding no request yet can be passed straight in.
 */
package com.pelteto.pelteto.utils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rx 线程切换与取消订阅.
 */
public class RxJava {

    /** io 线程执行, 主线程回调 */
    public static <T> Observable.Transformer<T, T> applySchedulersIO() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn picks the thread the upstream starts on, and observeOn moves every
                // later callback to the main thread, so subscribers may touch views.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** 计算线程执行, 主线程回调 */
    public static <T> Observable.Transformer<T, T> applySchedulersComputation() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
