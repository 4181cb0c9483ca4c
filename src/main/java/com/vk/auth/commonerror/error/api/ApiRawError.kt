package com.vk.auth.commonerror.error.api

import com.vk.api.sdk.exceptions.ApiErrorViewType

/**
 * An API error before it is shown: [type] names where it came from ("oauth", "unknown", ...) and
 * [viewType] how it is to be shown.
 */
open class ApiRawError(
    @JvmField val type: String,
    @JvmField val viewType: ApiErrorViewType
)
