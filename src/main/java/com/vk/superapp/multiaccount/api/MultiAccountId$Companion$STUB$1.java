/*
 * Stub multi-account id whose value is always MultiAccountIdData.EMPTY, assigned once in the
 * instance initializer and returned unchanged by getValue.
 */
package com.vk.superapp.multiaccount.api;

public final class MultiAccountId$Companion$STUB$1 implements MultiAccountId {

    public final MultiAccountIdData value;

    {
        MultiAccountIdData multiAccountIdData = MultiAccountIdData.EMPTY;
        this.value = MultiAccountIdData.EMPTY;
    }

    @Override
    public final MultiAccountIdData getValue() {
        return this.value;
    }
}
