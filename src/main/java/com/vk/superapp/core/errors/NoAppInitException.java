/*
 * Unchecked error whose fixed message says that AppInit was not called.
 */
package com.vk.superapp.core.errors;

public final class NoAppInitException extends RuntimeException {
    public NoAppInitException() {
        super("App has not called AppInit");
    }
}
