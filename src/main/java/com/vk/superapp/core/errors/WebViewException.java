/*
 * Unchecked WebView error that keeps a numeric error code alongside its message.
 */
package com.vk.superapp.core.errors;

public final class WebViewException extends RuntimeException {
    public final int errorCode;

    public WebViewException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
