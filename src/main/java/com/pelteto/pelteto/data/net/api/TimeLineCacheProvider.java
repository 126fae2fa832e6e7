package com.pelteto.pelteto.data.net.api;

import com.pelteto.pelteto.data.net.response.TimeLineResponse;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictDynamicKey;
import io.rx_cache.LifeCache;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * time line rx-cache
 */
public interface TimeLineCacheProvider {

    /**
     * RxCache keeps each result for one hour under the dynamic key, which is per user judging by
     * the parameter name. The Observable passed in is only subscribed when there is no live cached
     * entry or the EvictDynamicKey asks to evict it.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.HOURS)
    Observable<TimeLineResponse> timeline(Observable<TimeLineResponse> timeLineResponse, DynamicKey uidDynamicKey, EvictDynamicKey evictDynamicKey);

}
