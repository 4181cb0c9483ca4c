/*
 * An IllegalStateException that also keeps its message in a public field, which getMessage returns
 * unchanged.
 */
package com.vk.superapp.api.internal.oauthrequests;

public final class EmptyDataException extends IllegalStateException {
    public final String message;

    public EmptyDataException(String str) {
        super(str);
        this.message = str;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
