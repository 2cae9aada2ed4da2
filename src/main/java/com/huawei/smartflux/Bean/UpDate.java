/*
 * Immutable holder for a single update string, set once at construction.
 */
package com.huawei.smartflux.Bean;

public class UpDate {
    public final String update;

    public UpDate(String update) {
        this.update = update;
    }
}
