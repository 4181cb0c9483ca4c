package com.vk.auth.commonerror.error.api

import com.vk.api.sdk.exceptions.ApiErrorViewType

/**
 * An error answer of the VK API itself, tagged "vk": the called [apiMethod], the message to show
 * ([errorMessage]), the error [code] and [subcode], and the API's own error text ([errorMsg]).
 */
class VkRawError(
    @JvmField val apiMethod: String,
    viewType: ApiErrorViewType,
    @JvmField val errorMessage: String,
    @JvmField val code: Int,
    @JvmField val subcode: Int,
    @JvmField val errorMsg: String?
) : ApiRawError("vk", viewType)
