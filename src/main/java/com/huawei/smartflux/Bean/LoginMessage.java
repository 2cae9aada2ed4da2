/*
 * Immutable holder for a single message string, set once at construction.
 */
package com.huawei.smartflux.Bean;

public class LoginMessage {

    public final String message;

    public LoginMessage(String message) {
        this.message = message;
    }
}
