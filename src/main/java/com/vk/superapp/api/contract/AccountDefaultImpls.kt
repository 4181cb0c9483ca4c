/*
 * Fetches the short profile info through account.getProfileShortInfo with an empty parameter set.
 * The call becomes a WebApiRequest, is optionally retargeted at another user, then becomes a UI
 * single whose result passes through AccountProfileShortInfoMapper wrapped in
 * ProfileShortInfoLambda.
 */
package com.vk.superapp.api.contract

import app.util.ApiParamsOutline
import com.vk.auth.AuthRequestUtils
import com.vk.auth.enterphone.ProfileShortInfoLambda
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.internal.WebApiRequest

/**
 * Requests the short profile info; a given [userId] replaces the request's own user data.
 */
internal fun GeneratedSuperappApi.Account.sendGetProfileShortInfo(userId: String? = null) =
    AccountProfileShortInfoMapper(lazyAccountMapper.value)
        .let { ProfileShortInfoLambda(it, 2) }
        .let { mapper  ->
            AuthRequestUtils.toWebApiRequest(
                InternalApiMethodCall(
                    "account.getProfileShortInfo",
                    ApiParamsOutline()
                )
            ).apply {
                // A null userId leaves both fields exactly as the request conversion set them.
                userId?.let {
                    this.userId = it
                    this.userData = null
                }
            }.let(WebApiRequest::toUiSingle).map(mapper)
        }
