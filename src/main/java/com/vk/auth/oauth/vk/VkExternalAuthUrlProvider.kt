/*
 * Builds the URL of an external auth page as a Maybe, from a remote config looked up for the
 * source and a continuation token. getUrl zips getConfig with getContinuationForService, and
 * errors from the continuation call are replaced by an empty response. The template's query is
 * rebuilt without four reserved names, and VkExternalAuthUriBuilder then adds the uuid, the
 * redirect, optional extras and a token action. Each fetched config is also stored in a concurrent
 * map keyed by sourceType.
 */
package com.vk.auth.oauth.vk

import android.net.Uri
import android.util.Base64
import com.vk.superapp.api.dto.auth.VkAuthGetContinuationForServiceResponse
import com.vk.superapp.api.dto.auth.VkConnectRemoteConfig
import io.reactivex.rxjava3.core.Maybe
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

internal class VkExternalAuthUrlProvider() {

    abstract class GetAuthUrlSource(val uuid: String?, val redirectUrl: String?, val sourceType: Int) {

        val extraRedirectUrl: String? = null

        val extraUuid: String? = null

        class Default protected constructor(): GetAuthUrlSource(null, null, 0)

        class PhoneConfirmation(val phone: String, sourceType: Int, uuid: String, redirectUrl: String): GetAuthUrlSource(sourceType = sourceType, uuid = uuid, redirectUrl = redirectUrl)
    }

    private val configs: ConcurrentHashMap<Int, VkConnectRemoteConfig> = ConcurrentHashMap()

    fun getUrl(source: GetAuthUrlSource): Maybe<String> {
        // zip emits only when both sources emit, so an empty config completes the result without a
        // URL.
        return Maybe.zip(
                getConfig(source),
                VkConnectServiceAuth.getContinuationForService().onErrorReturnItem(EMPTY_RESPONSE)
        ) { config: VkConnectRemoteConfig, response: VkAuthGetContinuationForServiceResponse ->
            val templateUrl = config.templateUrl
            val superappToken = response.superappToken
            val builder = VkExternalAuthUriBuilder()
            // A null uuid or redirectUrl throws here inside the zipper, and the Maybe ends with
            // that error.
            builder.uuid = source.uuid!!
            builder.redirectUrl = source.redirectUrl!!
            val extraUuid = source.extraUuid
            val extraRedirectUrl = source.extraRedirectUrl
            // Extras are applied only when both extra values are present.
            if (extraRedirectUrl != null && extraUuid != null) {
                builder.hasExtra = true
                builder.extraUuid = extraUuid
                builder.extraRedirectUrl = extraRedirectUrl
            }
            // An empty token, as in EMPTY_RESPONSE after a failed continuation call, adds no
            // action. Otherwise the JSON is Base64-encoded URL-safe without line breaks, so it
            // fits in a single query value.
            if (superappToken != "") {
                val json = JSONObject()
                json.put("name", "login_with_user_external")
                json.put("token", superappToken)
                val jsonBytes = json.toString().toByteArray(Charsets.UTF_8)
                builder.action = Base64.encodeToString(jsonBytes, Base64.NO_WRAP or Base64.URL_SAFE)
            }
            val templateUri = Uri.parse(templateUrl)
            // из шаблона берутся все параметры, кроме перечисленных
            val params = templateUri.queryParameterNames
                    .filter { !listOf("response_type", "redirect_uri", "uuid", "action").contains(it) }
                    .associateWith { templateUri.getQueryParameter(it) }
                    .toMutableMap()
            // For a template ending in ?client_id=7&uuid=abc&scope=s, the query is cleared and
            // refilled with only client_id=7 and scope=s.
            val uriBuilder = templateUri.buildUpon()
            uriBuilder.clearQuery()
            params.forEach { (key, value) -> uriBuilder.appendQueryParameter(key, value) }
            builder.get(uriBuilder)
        }
    }

    private fun getConfig(source: GetAuthUrlSource): Maybe<VkConnectRemoteConfig> {
        val configId = source.sourceType
        // The config is requested with extraUuid when it is set, and otherwise with uuid.
        return VkConnectServiceAuth.getRemoteConfig(source.extraUuid ?: source.uuid)
                .doOnSuccess { configs[configId] = it }
    }

    companion object {

        private val EMPTY_RESPONSE = VkAuthGetContinuationForServiceResponse("")
    }
}
