// Stand-in for RxCache (not served by any registry): using(C) makes a provider C whose calls are cached in memory.
package io.rx_cache.internal;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictDynamicKey;
import io.rx_cache.LifeCache;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public final class RxCache {
    /**
     * (method, dynamic key) to {time kept, value}.
     */
    private final Map<String, Object[]> mRecords = new ConcurrentHashMap<>();

    private RxCache() {
    }

    /**
     * Each call of a provider method (Observable loader, DynamicKey, EvictDynamicKey) returns the record kept for
     * its key while younger than the method's LifeCache, else what the loader emits, which is then kept.
     */
    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) {
                return Observable.defer(new Func0<Observable<Object>>() {
                    @Override
                    public Observable<Object> call() {
                        Observable<Object> loader = null;
                        Object key = null;
                        boolean evict = false;
                        for (Object arg : args) {
                            if (arg instanceof Observable) {
                                loader = (Observable<Object>) arg;
                            } else if (arg instanceof DynamicKey) {
                                key = ((DynamicKey) arg).getDynamicKey();
                            } else if (arg instanceof EvictDynamicKey) {
                                evict = ((EvictDynamicKey) arg).evict();
                            }
                        }
                        final String id = method.getName() + "$" + key;
                        if (evict) {
                            mRecords.remove(id);
                        }
                        Object[] record = mRecords.get(id);
                        LifeCache life = method.getAnnotation(LifeCache.class);
                        if (record != null && (life == null
                                || System.currentTimeMillis() - (Long) record[0] < life.timeUnit().toMillis(life.duration()))) {
                            return Observable.just(record[1]);
                        }
                        return loader.doOnNext(new Action1<Object>() {
                            @Override
                            public void call(Object value) {
                                mRecords.put(id, new Object[]{System.currentTimeMillis(), value});
                            }
                        });
                    }
                });
            }
        });
    }

    public static final class Builder {
        /**
         * Records are kept in memory only, so the disk limit is not used.
         */
        public Builder setMaxMBPersistenceCache(int maxMB) {
            return this;
        }

        public RxCache persistence(File cacheDirectory) {
            // The directory is ignored, unlike RxCache, which also stores records there so they
            // outlive the process.
            return new RxCache();
        }
    }
}
