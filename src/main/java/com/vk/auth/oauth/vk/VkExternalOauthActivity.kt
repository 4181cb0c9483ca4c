/*
 * Runs the external VK sign-in round trip inside an activity. handleStartAuth copies uuid,
 * codeVerifier and state from the launching intent and opens the auth uri. Later,
 * handleRedirectUri checks the redirect's JSON payload against those values. The three fields are
 * the only state the two steps share, so onSaveInstanceState and onCreate carry them across
 * recreation. The outcome becomes an Intent whose type code and extras are the ones
 * VkExternalOauthManager.onActivityResult decodes back into a VkExternalOauthResult.
 */
package com.vk.auth.oauth.vk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vk.api.sdk.ui.VKBaseAuthActivity
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.DefaultSuperappLinksBridge
import com.vk.superapp.bridges.DefaultSuperappUiDesignBridge
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import superapp.SuperappBridgeRegistry

internal class VkExternalOauthActivity : VKBaseAuthActivity() {

    /**
     * These three values come from the launching intent in handleStartAuth or from saved state in
     * onCreate, and they are null until one of those runs.
     */
    private var uuid: String? = null
    private var codeVerifier: String? = null
    private var state: String? = null

    override fun handleRedirectUri(uri: Uri?): Intent? {
        val uuid = uuid
        val codeVerifier = codeVerifier
        val state = state
        val result = when {
            uri == null -> VkExternalOauthResult.Invalid
            else -> {
                val payloadString = uri.getQueryParameter("payload").orEmpty()
                // A missing or malformed payload fails to parse here, and the result is Invalid.
                val payload = try {
                    JSONObject(payloadString)
                } catch (e: JSONException) {
                    null
                }
                if (payload == null) {
                    VkExternalOauthResult.Invalid
                } else {
                    // The opt getters do not throw: a missing uuid or token reads as an empty
                    // string and a missing ttl as 0.
                    val payloadUUID = payload.optString("uuid")
                    val ttl = payload.optLong("ttl")
                    val token = payload.optString("token")
                    val user = payload.optJSONObject("user")
                    val oauth = payload.optJSONObject("oauth")
                    val code = oauth?.optString("code").orEmpty()
                    val payloadState = oauth?.optString("state").orEmpty()
                    // ttl is given in seconds; -1 means the token does not expire
                    val expireTime = if (ttl > 0) {
                        // Example: a ttl of 3600 gives now plus 3,600,000 ms; a missing ttl reads
                        // as 0 and, like any value of 0 or less, yields -1.
                        TimeUnit.SECONDS.toMillis(ttl) + System.currentTimeMillis()
                    } else {
                        -1
                    }

                    when {
                        // The state check runs only when the payload carries a non-blank oauth
                        // state, but the uuid check always runs, so if no uuid was stored (null)
                        // even a payload without a uuid (empty string) fails as invalid_uuid.
                        payloadState.isNotBlank() && payloadState != state -> VkExternalOauthResult.Fail("invalid_state")
                        payloadUUID != uuid -> VkExternalOauthResult.Fail("invalid_uuid")
                        else -> {
                            // A user object without an id gives UserId(0), while no user object
                            // gives UserId.DEFAULT. Avatar and phone are null only when the user
                            // object is absent; otherwise missing keys read as empty strings.
                            // OAuth exists only when the payload has an oauth object, and its
                            // codeVerifier is the locally stored one, not one from the payload.
                            VkExternalOauthResult.Success(
                                token = token,
                                uuid = payloadUUID,
                                expireTime = expireTime,
                                userId = user?.run { UserId(optLong("id")) } ?: UserId.DEFAULT,
                                firstName = user?.optString("first_name").orEmpty(),
                                lastName = user?.optString("last_name").orEmpty(),
                                avatar = user?.optString("avatar"),
                                phone = user?.optString("phone"),
                                oauth = oauth?.let {
                                    VkExternalOauthResult.OAuth(
                                        code = code,
                                        state = payloadState,
                                        codeVerifier = codeVerifier.orEmpty()
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }

        // Type codes 1, 2 and 3 and the extra keys below must stay in step with
        // VkExternalOauthManager.onActivityResult, which reads them back and reads userId as a
        // parcelable.
        return Intent().also { intent ->
            when (result) {
                is VkExternalOauthResult.Invalid -> {
                    intent.putExtra("__VK_EXTERNAL_AUTH_RESULT_TYPE__", 1)
                }
                is VkExternalOauthResult.Success -> {
                    // Null avatar, phone or oauth values are still written, so the reader gets
                    // null for those keys.
                    intent.putExtra("__VK_EXTERNAL_AUTH_RESULT_TYPE__", 2)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_TOKEN__", result.token)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_UUID__", result.uuid)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_EXPIRE_TIME__", result.expireTime)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_USER_ID__", result.userId)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_FIRST_NAME__", result.firstName)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_LAST_NAME__", result.lastName)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_AVATAR__", result.avatar)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_PHONE__", result.phone)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_CODE__", result.oauth?.code)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_STATE__", result.oauth?.state)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_CODE_VERIFIER__", result.oauth?.codeVerifier)
                }
                is VkExternalOauthResult.Fail -> {
                    // The error is the reason chosen above, either invalid_state or invalid_uuid.
                    intent.putExtra("__VK_EXTERNAL_AUTH_RESULT_TYPE__", 3)
                        .putExtra("__VK_EXTERNAL_AUTH_RESULT_ERROR__", result.error)
                }
            }
        }
    }

    /**
     * The extras come from AuthLauncher. With openUriInApp the uri opens through ACTION_VIEW, and
     * the result is false if startActivity throws, for example when no app handles it; otherwise
     * the links bridge opens it and true is returned unchecked.
     */
    override fun handleStartAuth(uri: Uri?): Boolean {
        uuid = intent?.getStringExtra("uuid")
        codeVerifier = intent?.getStringExtra("codeVerifier")
        state = intent?.getStringExtra("state")

        val openUriInApp = intent?.getBooleanExtra("openUriInApp", false) ?: false
        return if (openUriInApp) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            runCatching {
                startActivity(intent)
            }.isSuccess
        } else {
            (SuperappBridgeRegistry.superappLinksBridge as DefaultSuperappLinksBridge).openUri(this, uri)
            true
        }
    }

    override fun isDarkThemeActive(): Boolean =
        (SuperappBridgeRegistry.superappUi as DefaultSuperappUiDesignBridge).isUIDarkModeEnabled

    /**
     * Only an intent whose startAuth extra is true, as AuthLauncher sets it, counts as an auth
     * request; a null intent gives false.
     */
    override fun isIntentWithAuthRequest(intent: Intent?): Boolean {
        return intent?.getBooleanExtra("startAuth", false) == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On first launch savedInstanceState is null, so all three fields become null until
        // handleStartAuth sets them. They are assigned before super.onCreate so they are already
        // in place for anything it triggers.
        uuid = savedInstanceState?.getString("uuid")
        codeVerifier = savedInstanceState?.getString("codeVerifier")
        state = savedInstanceState?.getString("state")

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys match what onCreate reads. Without them, a redirect after recreation would be
        // checked against null values and would always fail as invalid_uuid.
        outState.putString("uuid", uuid)
        outState.putString("codeVerifier", codeVerifier)
        outState.putString("state", state)
    }
}
