// Stand-in for RxCache (not served by any registry): true drops the call's DynamicKey record before the lookup.
package io.rx_cache;

public final class EvictDynamicKey {
    private final boolean mEvict;

    public EvictDynamicKey(boolean evict) {
        mEvict = evict;
    }

    public boolean evict() {
        return mEvict;
    }
}
