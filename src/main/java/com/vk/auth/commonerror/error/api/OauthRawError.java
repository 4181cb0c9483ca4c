/*
 * Carries an OAuth error code and description as an ApiRawError whose kind is fixed to "oauth",
 * alongside the given view type.
 */
package com.vk.auth.commonerror.error.api;

import com.vk.api.sdk.exceptions.ApiErrorViewType;

public final class OauthRawError extends ApiRawError {
    public final String error;
    public final String errorDescription;

    public OauthRawError(ApiErrorViewType viewType, String error, String errorType, String errorDescription) {
        super("oauth", viewType);
        this.error = error;
        this.errorDescription = errorDescription;
    }
}
