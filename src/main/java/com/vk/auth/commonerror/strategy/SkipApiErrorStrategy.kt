/*
 * Strategy for errors that are not to be shown: run returns SKIP and displays nothing.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError

internal class SkipApiErrorStrategy : CommonApiErrorStrategy {

    constructor(rawError: ApiRawError) : super(rawError)

    /**
     * Builds the strategy with a null rawError; run never reads rawError, so its result does not
     * change.
     */
    protected constructor() : super(null)

    override fun run(commonViewDelegate: CommonApiErrorViewDelegate, delegate: InputApiErrorViewDelegate?): ApiErrorViewType =
        ApiErrorViewType.SKIP
}
