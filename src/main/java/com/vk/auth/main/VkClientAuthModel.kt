/*
 * Handles client-side authorization after login. If bypassAccountSetup is set it returns at once.
 * Otherwise it wipes every stored token, cookie and account-manager entry, installs the new
 * credentials in both API clients, then fetches the short profile and records the account. Legal
 * links and the email-ads choice come from VkClientAuthLib settings and its key-value storage.
 * Avatar upload runs an upload command on the IO scheduler, then reloads the profile. The shared
 * loadUserInfo saves each fetched profile to client storage before delivering it on the main
 * thread.
 */
package com.vk.auth.main

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.CookieManager
import androidx.annotation.WorkerThread
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCredentials
import com.vk.auth.DefaultAuthModel
import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.accountmanager.AccountManagerFactory
import com.vk.auth.api.commands.UploadAvatarCommand
import com.vk.auth.api.models.AuthResult
import com.vk.auth.exchangetoken.ExchangeTokenHelper
import com.vk.auth.internal.AuthLibBridge
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import superapp.SuperappBridgeRegistry
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

/**
 * @see [VkClientAuthLib]
 */
class VkClientAuthModel(context: Context, data: VkClientAuthLibConfig.AuthModelData) : DefaultAuthModel(context) {

    override val libverifyInfo: VkClientLibverifyInfo = data.libverifyInfo

    internal val clientSecret = data.clientSecret

    val bypassAccountSetup = data.bypassAccountSetup
    val waitForAvatarUpload = data.waitForAvatarUpload

    /**
     * The repository may be null, so each use goes through ?. and the account-manager steps are
     * skipped when it is absent.
     */
    internal val accountManagerRepository by lazy { AccountManagerFactory().repository(AccountManagerFactory.Default) }

    override fun afterSuccessAuth(authResult: AuthResult): Observable<VkAuthExchangeLoginData> {
        // When set, no credentials are touched and a single EMPTY value is delivered on the main
        // thread.
        if (bypassAccountSetup) {
            return Observable.just(VkAuthExchangeLoginData.EMPTY)
                .observeOn(AndroidSchedulers.mainThread())
        }
        // Old tokens, cookies, credentials and stored accounts are cleared before the new ones are
        // installed, so the remaining session belongs only to authResult.uid.
        VK.authManager.clearAccessToken()
        CookieManager.getInstance().removeAllCookies(null)
        SuperappApiCore.apiManager.setCredentials(emptyList())
        VK.setCredentials(emptyList())
        accountManagerRepository?.getAllAccounts()?.forEach { account ->
            accountManagerRepository?.clearAccount(account.uid)
        }
        // Both API clients get the same token with the current time as its start, so expiresIn is
        // counted from this moment.
        SuperappApiCore.apiManager.setCredentials(
            listOf(
                VKApiCredentials(
                    authResult.expiresIn,
                    System.currentTimeMillis(),
                    authResult.uid,
                    authResult.accessToken,
                    authResult.secret
                )
            )
        )
        VK.setCredentials(
            authResult.uid,
            authResult.accessToken,
            authResult.secret,
            authResult.expiresIn,
            System.currentTimeMillis()
        )
        val exchangeTokenHelper = ExchangeTokenHelper(accountManagerRepository, AuthLibBridge.getExchangeTokenRepository())
        // The account is added only once the profile arrives, with the full name or an empty
        // string if it is null. The profile is then hidden behind EMPTY. On error nothing is
        // stored and preferences are not patched, since doOnComplete runs only after a successful
        // emission.
        return loadUserInfo()
            .toObservable()
            .doOnNext { accountManagerRepository?.addAccountToAccountManager(AccountManagerData(
                authResult.uid, it.fullName.orEmpty(), authResult.accessToken, authResult.secret, authResult.expiresIn,
                authResult.trustedHash, System.currentTimeMillis(), 0, exchangeTokenHelper.getExchangeToken(authResult.uid)
            )) }
            .map { VkAuthExchangeLoginData.EMPTY as VkAuthExchangeLoginData }
            .doOnComplete { VkClientAuthLib.patchPreferencesAfterLogin(appContext) }
    }

    override fun isNeedCookiesForService() {
        VkClientAuthLib.config
    }

    override fun getTermsLink(countryIsoCode: String): String {
        return VkClientAuthLib.legalInfo.clientUserAgreementLink
    }

    override fun getPrivacyLink(countryIsoCode: String): String {
        return VkClientAuthLib.legalInfo.privacyLink
    }

    override val customTermsLinks: () -> List<TermsLink>
        get() = VkClientAuthLib.legalInfo.customTermsLinks

    override fun getEmailAdsAcceptance(): AuthModel.EmailAdsAcceptance {
        val acceptance =
                VkClientAuthLib.apiConfig.keyValueStorage.get("__VkConnect_AdsAcceptance__")

        // A missing or unrecognised stored value makes valueOf throw, which maps to UNKNOWN. A
        // match is case-insensitive because the value is upper-cased first.
        return try {
            AuthModel.EmailAdsAcceptance.valueOf(acceptance?.uppercase(Locale.US).orEmpty())
        } catch (e: IllegalArgumentException) {
            AuthModel.EmailAdsAcceptance.UNKNOWN
        }
    }

    @SuppressLint("CheckResult")
    @WorkerThread
    override fun uploadAvatar(authResult: AuthResult, avatarFileUri: Uri) {
        val command = UploadAvatarCommand(
            authResult.uid,
            avatarFileUri.toString(),
            appContext.cacheDir
        )
        // fromCallable defers the upload until subscription; after it succeeds, the profile is
        // reloaded so client storage holds the new avatar.
        val stream = Observable.fromCallable { command.execute(SuperappApiCore.apiManager) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .checkSubCode()
            .flatMap {
                loadUserInfo().toObservable()
            }
        // blockingSubscribe holds the calling thread until upload and reload finish, hence the
        // WorkerThread requirement. In both branches errors are only logged, never rethrown.
        if (waitForAvatarUpload) {
           stream.blockingSubscribe({}, { Log.e("AuthLib", "", it) })
        } else {
            stream.subscribe({}, { Log.e("AuthLib", "", it) })
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        @JvmStatic
        fun loadUserInfo(): Single<ProfileShortInfo> {
            // Saving runs on the computation scheduler before results switch to the main thread,
            // so subscribers see the profile after storage has been updated.
            return SuperappBridgeRegistry.getSuperappApi()
                .account
                .sendGetProfileShortInfo()
                .observeOn(Schedulers.computation())
                .doOnSuccess { info -> VkClientAuthLib.clientStorage.saveProfileInfo(info) }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
