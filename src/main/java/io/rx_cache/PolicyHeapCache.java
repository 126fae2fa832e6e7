/*
 * Three heap cache policies, each holding the fraction reported as reserved: 0.4, 0.6 or 0.8.
 */
package io.rx_cache;

public enum PolicyHeapCache {
    CONSERVATIVE(0.4),
    MODERATE(0.6),
    AGGRESSIVE(0.8);

    private double percentage;

    PolicyHeapCache(double percentage) {
        this.percentage = percentage;
    }

    public double getPercentageReserved() {
        return percentage;
    }
}
