/*
 * Immutable pair of a url and a return url; the no-argument constructor leaves both null.
 */
package com.vk.superapp.api.dto.store;

public final class FillBalanceUrl {
    public final String url;
    public final String returnUrl;

    public FillBalanceUrl() {
        this(null, null);
    }

    public FillBalanceUrl(String url, String returnUrl) {
        this.url = url;
        this.returnUrl = returnUrl;
    }
}
