/*
 * Fetches info for a list of exchange tokens and maps an info entry to a stored user entry. The
 * tokens are split into groups of at most seven, with one anonymous API call per group. The
 * per-group results are merged into a single stream of info objects, and any error is logged on
 * its way through.
 */
package com.vk.auth.exchangetokeninfo

import com.google.android.gms.measurement.internal.zzae
import com.vk.api.generated.auth.dto.AuthExchangeTokenInfoDto
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.auth.main.UsersStore
import com.vk.auth.toWebApiRequest
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.core.Observable
import parsers.ExchangeTokensInfoResponseParser
import superapp.SuperappBridgeRegistry
import java.util.ArrayList

object ExchangeTokenInfoHelper {

    @JvmStatic
    fun getExchangeTokenInfo(exchangeTokens: ArrayList<String>): Observable<AuthExchangeTokenInfoDto> {
        // One request per chunk of at most 7 tokens
        val requests = exchangeTokens.chunked(7).map { chunk ->
            // Requires the superapp API bridge to be set up
            SuperappBridgeRegistry.superappApi.auth
            val appId = SuperappApiCore.apiAppId
            val call = InternalApiMethodCall<List<AuthExchangeTokenInfoDto>>(
                "auth.getExchangeTokensInfo",
                ExchangeTokensInfoResponseParser()
            )
            call.addParam("exchange_tokens", chunk)
            // target_app_id is sent only when the core has an app id; otherwise the request
            // carries just the tokens.
            if (appId != null) {
                call.addParam("target_app_id", appId)
            }
            val request = call.toWebApiRequest()
            request.skipAuth = true
            request.allowNoAuth = true
            request.isAnonymous = true
            zzae.toBgObservable(request, SuperappApiCore.apiManager)
        }
        // merge subscribes to every group's observable, so items can interleave and need not
        // follow token order. For example, 15 tokens give groups of 7, 7 and 1, which means three
        // calls. An empty list gives no groups, and the stream just completes. An error from any
        // group ends the merged stream.
        return Observable.merge(requests)
            .flatMapIterable { it }
            .doOnError {
                VKCLogger.e("EXCHANGE_TOKEN_INFO_HELPER: Error in getExchangeTokensInfo: ${it.message}")
            }
    }

    /**
     * A missing profile yields an empty first name and null for every other profile field. The
     * user id, vkid, profile type and service flag always come from the caller.
     */
    @JvmStatic
    fun AuthExchangeTokenInfoDto.toUserEntry(
        userId: UserId?,
        vkid: String?,
        profileType: AccountProfileType,
        isService: Boolean
    ) = UsersStore.UserEntry(
        userId,
        profile?.firstName.orEmpty(),
        profile?.lastName,
        profile?.phone,
        profile?.email,
        profile?.photo200,
        vkid,
        isService,
        profileType
    )
}
