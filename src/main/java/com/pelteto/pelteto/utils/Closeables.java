/*
 * Collects Closeable objects and closes them all in the order they were added.
 */
package com.pelteto.pelteto.utils;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 收集流, 最后一并安静地关闭.
 */
public class Closeables {

    private final List<Closeable> mCloseables = new ArrayList<>();

    public void addCloseable(Closeable closeable) {
        mCloseables.add(closeable);
    }

    public void close() {
        for (Closeable closeable : mCloseables) {
            try {
                // An IOException from one close is swallowed so the rest still close. Any other
                // exception propagates and leaves the list uncleared.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
        // Clearing afterwards means a second close() call closes nothing again.
        mCloseables.clear();
    }
}
