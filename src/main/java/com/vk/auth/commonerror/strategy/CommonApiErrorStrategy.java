/*
 * Base for error strategies bound to one raw API error. Each subclass implements run, which
 * receives a common and an input view delegate and returns an ApiErrorViewType.
 */
package com.vk.auth.commonerror.strategy;

import com.vk.api.sdk.exceptions.ApiErrorViewType;
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate;
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate;
import com.vk.auth.commonerror.error.api.ApiRawError;

public abstract class CommonApiErrorStrategy {
    public final ApiRawError rawError;

    public CommonApiErrorStrategy(ApiRawError rawError) {
        this.rawError = rawError;
    }

    public abstract ApiErrorViewType run(CommonApiErrorViewDelegate commonApiErrorViewDelegate, InputApiErrorViewDelegate inputApiErrorViewDelegate);
}
