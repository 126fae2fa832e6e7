// Stand-in for RxCache (not served by any registry): the key a provider call's record is kept under.
package io.rx_cache;

public final class DynamicKey {
    private final Object mKey;

    public DynamicKey(Object key) {
        mKey = key;
    }

    public Object getDynamicKey() {
        return mKey;
    }
}
