/*
 * Trades a VK silent-auth token for the app's auth data with a blocking backend call.
 * ApiService.isClient decides whether the customer or the worker endpoint is used. Three failures
 * each become a retryable Error: an IOException, an unsuccessful response, or a null body. On
 * success, the callback receives the data first, and then the VK access token and user id from it
 * are returned as Success.
 */
package ru.brisarex.dbz.vk_auth

import android.app.Application
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.silentauth.SilentAuthInfo
import java.io.IOException
import kotlinx.coroutines.runBlocking
import ru.brisarex.dbz.data.VkAuthData
import ru.brisarex.dbz.network.ApiService
import timber.log.Timber

class VkSilentTokenExchangerImpl(
    context: Application,
    private val authSuccessCallback: (VkAuthData) -> Unit
) : VkSilentTokenExchanger {

    override fun exchangeSilentToken(
        authInfo: SilentAuthInfo,
        source: SilentAuthSource
    ): VkSilentTokenExchanger.Result {
        // runBlocking holds the calling thread until the suspend call finishes, because this
        // override must return a Result directly.
        val resp = try { runBlocking {
            if (ApiService.isClient) {
                ApiService.getInstance().vkAuthExchangeTokenCustomer(
                    authInfo.token,
                    authInfo.uuid,
                    "android"
                )
            } else {
                ApiService.getInstance().vkAuthExchangeTokenWorker(
                    authInfo.token,
                    authInfo.uuid,
                    "android"
                )
            }
        } } catch (e: IOException) {
            Timber.e(e, "Failed to call Api method")
            // If the exception has no message, a fixed text is used instead.
            return VkSilentTokenExchanger.Result.Error(
                message = e.message ?: "Failed to call Api method",
                canRetry = true
            )
        }
        if (!resp.isSuccessful) {
            // Both the HTTP code and the status message come from the raw response, since no
            // parsed body is used on this path.
            Timber.e("Failed to call Api method with error code ${resp.raw().code} and message '${resp.raw().message}'")
            return VkSilentTokenExchanger.Result.Error(
                message = resp.raw().message,
                canRetry = true
            )
        }
        // A successful status can still carry no parsable body, so null is checked separately.
        val authData = resp.body()
        if (authData == null) {
            Timber.e("Failed to parse AuthData")
            return VkSilentTokenExchanger.Result.Error(
                message = "Failed to parse AuthData",
                canRetry = true
            )
        }
        // The app's callback runs before Success is returned to the SDK.
        authSuccessCallback.invoke(authData)
        return VkSilentTokenExchanger.Result.Success(
            accessToken = authData.vkAccessToken,
            userId = authData.vkUserId
        )
    }
}
