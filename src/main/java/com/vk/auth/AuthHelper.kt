/*
 * Turns each way of signing in into an Observable<AuthResult> that has gone through one shared
 * post-processing chain. The ways are a checked silent token, a directly exchanged silent token, a
 * login state, an exchange token, or a ready AuthResult. Each auth overload, and
 * authBySilentTokenWithoutCheck by default, ends in processAuthObservable and then moves emission
 * to the Android main thread. processAuthObservable retries NeedSilentAuthException through
 * authBySilentTokenWithoutCheck, sets the auth target, and saves exchange login data into the user
 * stores. It also sends login analytics and emits the result only after all of that finishes.
 * AuthAnalyticsCompleted maps the auth source to funnel events and sends them once a multi-account
 * id request succeeds.
 */
package com.vk.auth

import android.content.Context
import android.os.Bundle
import com.google.android.gms.measurement.internal.zzae
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.auth.api.models.AuthResult
import com.vk.auth.exchangetokeninfo.ExchangeTokenInfoHelper
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.di.api.ComponentConsumer
import com.vk.di.context.weakRefDiContext
import com.vk.di.obtainComponent
import com.vk.dto.common.id.UserId
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.AuthPayload
import com.vk.superapp.api.dto.auth.AuthTargetMultiAccountSwitch
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.multiaccount.api.MultiAccountComponent
import com.vk.superapp.multiaccount.api.MultiAccountIdData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import superapp.SuperappBridgeRegistry
import info.dombezzabot.client.R

internal object AuthHelper {
    /**
     * Builds user entries from the exchange login data and adds each one to the store on the io
     * scheduler. It then passes the collected list to saveUsers, so the returned Completable ends
     * only after every addUser call and the saveUsers step.
     */
    private fun saveVkAuthExchangeLoginData(
        usersStore: UsersStore?,
        context: Context,
        exchangeUser: VkAuthExchangeLoginData,
        authResult: AuthResult,
    ): Completable {
        // The check uses ===, so only the EMPTY instance itself is skipped; an equal copy is
        // processed like any other data.
        if (usersStore == null || exchangeUser === VkAuthExchangeLoginData.EMPTY) return Completable.complete()

        // Additional items come first, then the main entry for authResult.uid. The profile type is
        // matched by code and falls back to NORMAL when no AccountProfileType has that code.
        // flatMapSingle below subscribes to all Singles at once, so the collected list follows
        // completion order, not sequence order.
        return (exchangeUser.additionalDataItems.asSequence()
            .map<VkAuthExchangeLoginData.AdditionalPersonalityData, UsersStore.UserEntry> {
                // Additional personalities cannot be turned into user entries; the conversion always fails.
                throw NullPointerException()
            } + UsersStore.UserEntry(
            authResult.uid,
            exchangeUser.name,
            exchangeUser.avatar,
            exchangeUser.exchangeToken,
            AccountProfileType.values().find { it.code == exchangeUser.profileType.code }
                ?: AccountProfileType.NORMAL
        )).map { user ->
            Single.fromCallable {
                // addUser runs inside fromCallable, so an exception there becomes an error of this
                // Single and of the whole returned Completable.
                usersStore.addUser(context, user)
                user
            }.subscribeOn(Schedulers.io())
        }.toList().let { users ->
            Flowable
                .fromIterable(users)
                .flatMapSingle { it }
                .observeOn(Schedulers.io())
                .collectInto(ArrayList<UsersStore.UserEntry>()) { list, userEntry ->
                    list.add(userEntry)
                }
                .flatMapCompletable { saveUsers(context, usersStore, authResult, it) }
        }
    }

    /**
     * Removes entries with duplicate uids, fetches exchange token info for the remaining profile
     * ids, and hands the full users list to updateExchangeTokenInfo. The request is subscribed
     * inside the runnable, so the Completable completes once the request starts, not when the info
     * arrives. Failures are only logged and never reach the caller.
     */
    private fun saveUsers(
        context: Context,
        usersStore: UsersStore,
        authResult: AuthResult,
        users: List<UsersStore.UserEntry>
    ): Completable {
        return Completable.fromRunnable {
            val ids =
                HashSet<UserId>().run {
                    // HashSet.add returns false for a uid already seen, so the first entry per uid
                    // is kept: uids [A, B, A] give entries for A and B.
                    users.filter { add(it.uid) }
                }.map { it.profileId }

            ExchangeTokenInfoHelper.getExchangeTokenInfo(ids).subscribe({ usersInfo ->
                usersStore.updateExchangeTokenInfo(context, authResult.uid, users, usersInfo)
            }, { t ->
                RegistrationFunnelsTracker.logError(t)
            })
        }
    }

    /**
     * Missing extras or a missing key count as false. When the flag is set, the silent token is
     * treated as an exchange token with UserId.DEFAULT. Otherwise the server checks it with a null
     * hash, and the result is processed with authState.
     */
    fun auth(
        context: Context,
        authState: VkAuthState,
        silentUser: SilentAuthInfo,
        authMetaInfo: VkAuthMetaInfo,
    ): Observable<AuthResult> {
        val isExchangeUser = silentUser.extras?.getBoolean("isExchangeUser") ?: false

        if (isExchangeUser) {
            return auth(context, silentUser.token, UserId.DEFAULT, authMetaInfo)
        }

        val appContext = context.applicationContext
        val checkSilentToken = SuperappBridgeRegistry.getSuperappApi().auth
            .checkSilentToken(authState, silentUser.token, silentUser.uuid, null)

        return checkSilentToken.processAuthObservable(appContext, authMetaInfo, state = authState)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Exchanges the silent token through the configured exchanger on the io scheduler, with no
     * server check beforehand. Every outcome either emits one AuthResult or fails with
     * ExchangeSilentTokenException.
     */
    fun authBySilentTokenWithoutCheck(
        appContext: Context,
        user: SilentAuthInfo,
        authMetaInfo: VkAuthMetaInfo,
        processResult: Boolean = true,
    ): Observable<AuthResult> {
        val exchanger = AuthLibBridge.config.exchanger
        val upstream = Observable.fromCallable {
            val result = try {
                // A null authSource becomes INTERNAL, both for choosing the funnel event and for
                // the exchange call.
                val authSource = authMetaInfo.authSource ?: SilentAuthSource.INTERNAL
                // Indexes follow the declaration order of SilentAuthSource.
                val eventType = when (authSource.ordinal) {
                    9 -> SchemeStatSak.TypeRegistrationItem.EventType.SILENT_TOKEN_PROVIDED_REGISTRATION
                    1 -> SchemeStatSak.TypeRegistrationItem.EventType.FAST_SILENT_TOKEN_PROVIDED_AUTHORIZATION
                    else -> SchemeStatSak.TypeRegistrationItem.EventType.SILENT_TOKEN_PROVIDED_AUTHORIZATION
                }
                RegistrationFunnelsTracker.event(
                    silentToken = user.token,
                    silentTokenUuid = user.uuid,
                    eventType = eventType
                )
                exchanger.exchangeSilentToken(user, authSource)
            } catch (e: Throwable) {
                // Any throw from event logging or the exchanger is turned into an Error with
                // canRetry true and the default dialog text, so the when below always sees a
                // result.
                VKCLogger.e("Exception during silent-token exchange", e)
                VkSilentTokenExchanger.Result.Error(
                    e,
                    appContext.getString(R.string.vk_auth_silent_token_exchange_error_dialog_description),
                    true
                )
            }
            when (result) {
                is VkSilentTokenExchanger.Result.Success -> {
                    // A non-positive id, for example 0, fails with the message "Wrong user id
                    // (0)!". It passes true in the position that the Error branch fills with
                    // canRetry.
                    if (result.userId <= 0L) {
                        throw AuthException.ExchangeSilentTokenException(
                            true,
                            "Wrong user id (${result.userId})!",
                            null
                        )
                    }
                    AuthResult(result.accessToken, null, UserId(result.userId))
                }
                is VkSilentTokenExchanger.Result.Error -> {
                    // An Error with no message falls back to the same string resource used in the
                    // catch block.
                    val message = result.message
                        ?: appContext.getString(R.string.vk_auth_silent_token_exchange_error_dialog_description)
                    throw AuthException.ExchangeSilentTokenException(result.canRetry, message, result.error)
                }
            }
        }.subscribeOn(Schedulers.io())

        // processAuthObservable calls this with processResult false. The recovered result then
        // joins that chain's own flatMap and goes through post-processing only once, without
        // another main-thread hop.
        return if (processResult) {
            upstream.processAuthObservable(appContext, authMetaInfo)
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            upstream
        }
    }

    /**
     * trustedHashProvider and the current user id are read when the chain is built, not when it is
     * subscribed. prevUserId is therefore the user signed in before this auth, and it is later
     * passed to the analytics.
     */
    fun Observable<AuthResult>.processAuthObservable(
        context: Context,
        authMetaInfo: VkAuthMetaInfo,
        state: VkAuthState? = null,
        secret: AuthPayload? = null,
    ): Observable<AuthResult> {
        val trustedHashManager = AuthLibBridge.trustedHashProvider
        val prevUserId = SuperappBridgeRegistry.getSuperappAuth().getAuth().userId
        // Only NeedSilentAuthException is recovered; every other error passes through unchanged.
        // The silent token, uuid and expiry from the exception are exchanged, and the resulting
        // AuthResult continues into the flatMap below.
        return onErrorResumeNext { ex ->
            if (ex is AuthException.NeedSilentAuthException) {
                AuthHelper
                    .authBySilentTokenWithoutCheck(
                        appContext = AuthLibBridge.appContext,
                        user = SilentAuthInfoUtils.createSilentAuthInfo(
                            ex.silentToken,
                            ex.silentTokenUuid,
                            ex.expiresIn,
                            authMetaInfo.externalOauthService
                        ),
                        authMetaInfo = authMetaInfo,
                        processResult = false,
                    )
                    .map { it }
            } else {
                Observable.error(ex)
            }
        }.flatMap { authResult ->
            val authTarget = authMetaInfo.authTarget.copy(
                multiAccount = authMetaInfo.authSource == SilentAuthSource.FAST_LOGIN ||
                        authMetaInfo.authSource == SilentAuthSource.SILENT_LOGIN
            )

            // multiAccount on the copied target is true only for the FAST_LOGIN and SILENT_LOGIN
            // sources. secret replaces whatever the result carried, so it is null for every caller
            // in this object.
            val authResultWithFunnelMeta = authResult.copy(authTarget = authTarget, secret = secret)

            // Sent for every successful result, before any store write starts.
            RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.ACCESS_TOKEN_PROVIDED)
            // Both stores are saved in parallel through merge. A null additionalUsersStore
            // completes at once through the null check in saveVkAuthExchangeLoginData.
            // doOnComplete runs only if both saves succeed.
            val completable = AuthLibBridge.signUpModel.afterSuccessAuth(authResultWithFunnelMeta)
                .flatMapCompletable { exchangeLoginData ->
                    val usersStore = AuthLibBridge.usersStore
                    val config = AuthLibBridge.config
                    Completable.merge(
                        listOf(
                            saveVkAuthExchangeLoginData(usersStore, context, exchangeLoginData, authResultWithFunnelMeta),
                            saveVkAuthExchangeLoginData(
                                config.additionalUsersStore,
                                context,
                                exchangeLoginData,
                                authResultWithFunnelMeta
                            ),
                        )
                    ).subscribeOn(Schedulers.io())
                }
                .doOnComplete {
                    // The analytics compare the new uid with prevUserId, captured before this auth
                    // ran.
                    AuthAnalyticsCompleted(authResultWithFunnelMeta, authMetaInfo)
                        .onAuthCompleted(authResultWithFunnelMeta.uid, prevUserId)
                }

            // The uid is put into the analytics params under "USER_ID" before trackLogin, so the
            // login event is sent with the updated params.
            val trackLogin = Completable.fromAction {
                val uid = authResultWithFunnelMeta.uid
                val superappAnalytics = SuperappBridgeRegistry.getSuperappAnalytics()
                val bundle = Bundle()
                bundle.putParcelable("USER_ID", uid)
                superappAnalytics.updateParams(bundle)
                SuperappBridgeRegistry.getSuperappAnalytics().trackLogin(uid)
            }.subscribeOn(Schedulers.io())

            val trustedHash = Completable.fromAction {
                val hasTrustedHash = !authResultWithFunnelMeta.trustedHash.isNullOrBlank()
                if (hasTrustedHash && state != null && trustedHashManager != null) {
                }
            }.subscribeOn(Schedulers.io())

            // The three Completables run concurrently, and the AuthResult is emitted only after
            // all of them complete. An error in any of them ends the Observable with that error
            // and no result.
            Completable.merge(listOf(completable, trackLogin, trustedHash))
                .andThen(Observable.just(authResultWithFunnelMeta))
        }
    }

    /**
     * Signs in with the given state through the superapp auth API, passing the libverify flag.
     * When the server asks for a silent token check, it runs that check with the token, uuid and
     * hash from the server's answer. The outcome is processed with the original authState.
     */
    fun auth(
        context: Context,
        authState: VkAuthState,
        authMetaInfo: VkAuthMetaInfo,
    ): Observable<AuthResult> {
        val model = AuthLibBridge.signUpModel
        val trustedHashManager = AuthLibBridge.trustedHashProvider
        val appContext = context.applicationContext
        val superappApi = SuperappBridgeRegistry.getSuperappApi()
        val useLibverify = model.libverifyInfo.useLibverify
        model.scopeForAuth
        model.isNeedCookiesForService
        val authResult =
            superappApi.auth
                .auth(authState, useLibverify, null, false)
                .onErrorResumeNext { ex ->
                    if (ex is AuthException.NeedCheckSilentTokenException) {
                        // The check uses the state carried by the exception, not the authState
                        // passed to this method.
                        val authAnswer = ex.authAnswer
                        SuperappBridgeRegistry.getSuperappApi().auth
                            .checkSilentToken(ex.authState, authAnswer.token, authAnswer.tokenUuid, authAnswer.hash)
                            .map { it }
                    } else {
                        Observable.error(ex)
                    }
                }

        return authResult.processAuthObservable(appContext, authMetaInfo, state = authState).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Sends an AuthByExchangeToken request through zzae.toBgObservable. singleOrError fails if the
     * request emits no item or more than one, so exactly one AuthResult reaches post-processing.
     */
    fun auth(
        context: Context,
        exchangeToken: String,
        userId: UserId,
        authMetaInfo: VkAuthMetaInfo,
    ): Observable<AuthResult> {
        // The request gets true here whenever the auth target is not a webview.
        val isNotWebview = !authMetaInfo.authTarget.isWebview
        val authResult =
            zzae.toBgObservable(
                AuthByExchangeToken(
                    SuperappApiCore.oauthHost,
                    userId,
                    exchangeToken,
                    SuperappApiCore.apiAppId,
                    isNotWebview
                ),
                SuperappApiCore.apiManager
            )
                .singleOrError()
                .toObservable()

        return authResult.processAuthObservable(context.applicationContext, authMetaInfo).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    fun auth(
        context: Context,
        authResult: AuthResult,
        authMetaInfo: VkAuthMetaInfo,
    ): Observable<AuthResult> {
        // observeOn(io) makes the post-processing flatMap run off the caller's thread even though
        // just emits right away.
        return Observable.just(authResult)
            .observeOn(Schedulers.io())
            .processAuthObservable(context, authMetaInfo)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Picks the funnel event type and optional field items from the auth source ordinal when it is
     * built. It sends them only after the multi-account id request succeeds.
     */
    internal class AuthAnalyticsCompleted(
        private val authResult: AuthResult,
        metaInfo: VkAuthMetaInfo,
    ) : ComponentConsumer {
        /**
         * The analytics component is obtained once, when the object is built through
         * weakRefDiContext.
         */
        private val analytics = obtainComponent(weakRefDiContext, MultiAccountComponent::class).getAnalytics()

        // Indexes follow the declaration order of SilentAuthSource.
        private val eventType =
            when (metaInfo.authSource?.ordinal) {
                // A null source gives AUTH_BY_UNKNOWN, as ordinal 2 does. Any ordinal above 12
                // throws NoWhenBranchMatchedException while the object is built.
                null -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_UNKNOWN
                0 -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_SILENT
                1 -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_FAST_SILENT
                2 -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_UNKNOWN
                3 -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_LOGIN
                4, 7 -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_OAUTH
                5 -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_EMAIL
                6 -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_ECOSYSTEM_PUSH
                8 -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_PHONE
                9 -> SchemeStatSak.TypeRegistrationItem.EventType.REGISTRATION
                10 -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_BUTTON
                11 -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_PASSKEY
                12 -> SchemeStatSak.TypeRegistrationItem.EventType.REGISTRATION_ADD
                else -> throw NoWhenBranchMatchedException()
            }
        private val fieldItems =
            when (metaInfo.authSource?.ordinal) {
                // Only ordinals 4 and 7, the two that map to AUTH_BY_OAUTH, carry an OAUTH_SERVICE
                // field holding externalOauthService; every other source has null.
                4, 7 -> arrayListOf(
                    SchemeStatSak.RegistrationFieldItem(
                        SchemeStatSak.RegistrationFieldItem.Name.OAUTH_SERVICE,
                        "",
                        "",
                        metaInfo.externalOauthService
                    )
                )
                else -> null
            }
        /**
         * Both checks in trackCompleted use this list to treat the two silent events apart from
         * all others.
         */
        private val silentEventTypes = listOf(
            SchemeStatSak.TypeRegistrationItem.EventType.AUTH_SILENT,
            SchemeStatSak.TypeRegistrationItem.EventType.AUTH_FAST_SILENT,
        )

        /**
         * The id data itself is ignored; it only gates tracking. A failure goes to WebLogger.e and
         * nothing is tracked.
         */
        fun onAuthCompleted(currentUserId: UserId, prevUserId: UserId) {
            analytics.multiAccountId.requestIdData(
                currentUserId,
                { _: MultiAccountIdData -> trackCompleted(currentUserId, prevUserId) },
                WebLogger::e
            )
        }

        private fun trackCompleted(currentUserId: UserId, prevUserId: UserId) {
            // A multi-account, non-silent auth goes to the multi-account analytics with at most
            // the OAuth item. For example, multiAccount true with ordinal 3 sends AUTH_BY_LOGIN
            // with a null item list. Every other case goes to the funnels tracker with the raw
            // user id.
            if (authResult.authTarget.multiAccount && eventType !in silentEventTypes) {
                val oauthItem = fieldItems?.firstOrNull()
                analytics.trackEvent(eventType, oauthItem?.let { listOf(it) })
            } else {
                RegistrationFunnelsTracker.event(eventType, fieldItems, currentUserId.value)
            }
            // The added-account and switch events are sent only for non-silent auth whose switch
            // is AuthTargetAdd.
            if (eventType !in silentEventTypes) {
                val multiAccountSwitch = authResult.authTarget.multiAccountSwitch
                if (multiAccountSwitch is AuthTargetMultiAccountSwitch.AuthTargetAdd) {
                    val onboarding = multiAccountSwitch as? AuthTargetMultiAccountSwitch.Onboarding
                    // The source item is added only when the switch is also an Onboarding with
                    // withOnboarding set.
                    val sourceItem = if (onboarding != null && onboarding.withOnboarding) {
                        SchemeStatSak.RegistrationFieldItem(
                            SchemeStatSak.RegistrationFieldItem.Name.SOURCE,
                            "",
                            "",
                            "onboarding"
                        )
                    } else {
                        null
                    }
                    val add = authResult.authTarget.multiAccountSwitch as? AuthTargetMultiAccountSwitch.Add
                    // A switch that is not Add yields null, which the elvis operator turns into
                    // false, so the deeplink item is added only when fromDeeplink is true.
                    val deeplinkItem = if (add?.fromDeeplink ?: false) {
                        SchemeStatSak.RegistrationFieldItem(
                            SchemeStatSak.RegistrationFieldItem.Name.DEEPLINK,
                            "",
                            "",
                            "1"
                        )
                    } else {
                        null
                    }
                    // listOfNotNull drops absent items, so the event may be sent with an empty
                    // list.
                    analytics.trackEvent(
                        SchemeStatSak.TypeRegistrationItem.EventType.ACCOUNT_WAS_ADDED_TO_MULTIACC_WITH_AUTH,
                        listOfNotNull(sourceItem, deeplinkItem)
                    )
                    // The switch is recorded as leaving prevUserId and then entering
                    // currentUserId, in that order.
                    analytics.trackAccountSwitch(
                        SchemeStatSak.TypeRegistrationItem.EventType.SWITCH_FROM_ACCOUNT,
                        prevUserId
                    )
                    analytics.trackAccountSwitch(
                        SchemeStatSak.TypeRegistrationItem.EventType.SWITCH_TO_ACCOUNT,
                        currentUserId
                    )
                }
            }
        }
    }
}
