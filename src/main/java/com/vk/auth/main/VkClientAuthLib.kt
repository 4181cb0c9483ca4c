/*
 * Holds the process-wide auth configuration and wires the auth, API, statistics and session
 * libraries together from it. init must run first: it stores the config that every internal getter
 * reads, then sets up the bridge, API credentials, statistics pipeline and a client callback. It
 * ends by queuing three background jobs that warm storage, repair a token without a positive user
 * id, warm exchange tokens and preload the profile. getAccessToken is the shared read path: it
 * restores the stored token and passes it through the sync manager, and the callbacks, background
 * jobs and credential supplier all call it.
 */
package com.vk.auth.main

import android.content.Context
import android.os.Bundle
import androidx.annotation.MainThread
import com.google.android.gms.measurement.internal.zzei
import com.vk.api.external.anonymous.AnonymousTokenProvider
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiCredentials
import com.vk.api.sdk.VKCachedKeyValueStorage
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.utils.log.DefaultApiLogger
import com.vk.api.sdk.utils.log.Logger
import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.accountmanager.AccountManagerFactory
import com.vk.auth.accountmanager.VkAuthSyncManager
import com.vk.auth.api.handlers.VKAuthValidationHandler
import com.vk.auth.api.models.AuthResult
import com.vk.auth.countries.CountriesHelper
import com.vk.auth.encryptedprefs.VkEncryptedKeyValueStorage
import com.vk.auth.exchangetoken.ExchangeTokenHelper
import com.vk.auth.exchangetoken.ExchangeTokenRepositoryImpl
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.internal.VkConnectCommonConfig
import com.vk.auth.oauth.VkOAuthConnectionResult
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.model.AdditionalOauthAuthResult
import com.vk.auth.ui.VkOAuthServiceInfo
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.core.extensions.emptyToNull
import com.vk.core.extensions.subscribeSuccess
import com.vk.core.util.DeviceIdProvider
import com.vk.core.util.LangUtils
import com.vk.core.utils.newtork.NetworkManager
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.isReal
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.signtoken.client.AnonymousTokenSigningProvider
import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.silentauth.client.VkTrustedProvidersCache
import com.vk.stat.Stat
import com.vk.stat.sak.SakEventFilter
import com.vk.stat.sak.SakEventGenerator
import com.vk.stat.utils.CompositeEventFilter
import com.vk.stat.utils.CompositeEventGenerator
import com.vk.stat.utils.EventFilter
import com.vk.stat.utils.EventGenerator
import com.vk.stat.utils.Platform
import com.vk.stat.utils.VkEventGenerator
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.sessionmanagment.impl.SessionManagementImpl
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import superapp.SuperappBridgeRegistry

object VkClientAuthLib {
    /**
     * Set once by init and read from the computation and low-priority executors; volatile so those
     * threads see the assigned config. Every getter below throws
     * UninitializedPropertyAccessException if used before init.
     */
    @Volatile
    private lateinit var config: VkClientAuthLibConfig
    /**
     * Swallows every error. init installs it as the global RxJava handler only when none is set,
     * so undeliverable errors are dropped instead of going to the thread's uncaught-exception
     * handler.
     */
    private val rxErrorHandler: Consumer<Throwable> by lazy { Consumer { } }

    /**
     * The factory object is the lazy initializer, so the sync manager is built on the first
     * getAccessToken call; the factory reads authModel, which needs init to have run.
     */
    private val authSyncManager by lazy(VkClientAuthLibSyncManagerFactory)

    internal val clientStorage: VkClientStorage
        get() = config.storage

    internal val authModel: VkClientAuthModel
        get() = config.authModel

    internal val appContext: Context
        get() = config.appContext

    internal val vkSilentAuthInfoProvider: CachedSilentAuthInfoProvider
        get() = config.silentAuthInfoProvider

    internal val externalServiceAuthMethod: Int
        get() = config.silentAuthServicesMode

    /**
     * Derived from the current mutable host on every read, e.g. host "host.example" gives
     * "static.host.example".
     */
    internal val vkUiHost: String
        get() = "static.${VKHost.mutableHost}"

    internal val apiConfig: VKApiConfig
        get() = config.apiConfig

    internal val legalInfo: VkClientLegalInfo
        get() = config.legalInfo

    /**
     * Builds the default API config, using the application context for the app id and storage. The
     * language is read once here and the lambda keeps returning that value. The device id and
     * anonymous token provider are lazy, so they are resolved only when the SDK first asks for
     * them. The API token lambda reads the superapp token on each call, so it follows later
     * logins.
     */
    fun createDefaultVkApiConfig(context: Context): VKApiConfig {
        val applicationContext = context.applicationContext
        val deviceId = lazy { DeviceIdProvider.getDeviceId(context) }
        val overriddenLanguage = LangUtils.getAppLanguage()
        val appId = VK.getAppId(applicationContext)
        val secureValidationHandler =
            VkSDKValidationHandlerDecorator((VkAuthValidationHandlerDecorator(VKAuthValidationHandler(applicationContext))))
        val apiLogger = DefaultApiLogger(lazy { Logger.LogLevel.VERBOSE })
        val keyValueStorage = VkEncryptedKeyValueStorage(applicationContext)
        // Encrypted storage wrapped in a caching layer; getAccessToken restores the token from
        // this storage.
        val cachedKeyValueStorage = VKCachedKeyValueStorage(keyValueStorage)

        return VKApiConfig(
            context = applicationContext,
            appId = appId,
            validationHandler = secureValidationHandler,
            appStaticDeviceId = deviceId,
            version = "5.220",
            logger = apiLogger,
            getLanguage = { overriddenLanguage },
            keyValueStorage = cachedKeyValueStorage,
            apiToken = { SuperappBridgeRegistry.superappApi.token },
            anonymousTokenProvider = lazy {
                AnonymousTokenProvider(
                    context,
                    AnonymousTokenSigningProvider()
                )
            }
        )
    }

    /**
     * Passes to action only the registered AuthLib callbacks that implement VkClientAuthCallback;
     * others are skipped.
     */
    internal fun forEachClientCallback(action: (VkClientAuthCallback) -> Unit) = AuthLib.forEachCallback {
        if (it is VkClientAuthCallback) {
            action(it)
        }
    }

    /**
     * Restores the token saved in the API config's key-value storage and hands it to the sync
     * manager, with the low-priority executor, which returns the actual auth list. The first entry
     * is returned, or null when the list is empty. With no stored token an empty list is passed
     * in. The display name falls back to the user id, e.g. id 42 with no saved profile becomes
     * "42".
     */
    fun getAccessToken(): VKAccessToken? {
        val token = VKAccessToken.restore(apiConfig.keyValueStorage)
        val syncManager = authSyncManager
        val authDataInternal = if (token != null) {
            listOf(
                VkAuthSyncManager.AuthDataInternal(
                    token.userId,
                    token.accessToken,
                    token.secret,
                    getProfileInfo()?.fullName ?: token.userId.value.toString(),
                    token.expiresInSec,
                    token.createdMs
                )
            )
        } else {
            emptyList()
        }
        return syncManager
            .syncAndGetActualAuth(authDataInternal, SuperappApiCore.executorProvider.lowPriorityExecutor)
            .firstOrNull()
    }

    fun getProfileInfo(): ProfileShortInfo? {
        return clientStorage.getProfileInfo()
    }

    /**
     * The configured OAuth handler gets the click first. Client callbacks, including the analytics
     * callback registered in init, are told only when it returns false.
     */
    fun onLoginServiceClicked(service: VkOAuthService, authLibState: Bundle?) {
        if (!config.oAuthHandler.handleOAuthLogin(service, appContext, authLibState)) {
            forEachClientCallback { it.onExternalServiceAuth(service) }
        }
    }

    /**
     * Must run before any other member is used, since the getters read config; that is why config
     * is assigned first. The three jobs queued at the end on the computation executor rely on the
     * bridge, SDK config and callbacks set up before them.
     */
    fun init(libConfig: VkClientAuthLibConfig) {
        config = libConfig
        val sessionManagementComponent = SessionManagementImpl.provideEmpty(context = config.appContext)

        // Resolved only when the API manager first needs credentials. Without a stored token it
        // yields one placeholder credential with an empty token, UserId.DEFAULT and zero expiry,
        // so either branch gives a one-element list.
        val accessToken = lazy {
            getAccessToken()?.let {
                listOf(
                    VKApiCredentials(
                        expiresInSec = it.expiresInSec,
                        createdMs = it.createdMs,
                        userId = it.userId,
                        accessToken = it.accessToken,
                        secret = it.secret
                    )
                )
            } ?: listOf(
                VKApiCredentials(
                    expiresInSec = 0,
                    createdMs = 0,
                    userId = UserId.DEFAULT,
                    accessToken = "",
                    secret = null,
                )
            )
        }
        // The bridge is set up before the background jobs, which read
        // AuthLibBridge.exchangeTokenRepository and usersStore; the repository built here is the
        // one those jobs cast to ExchangeTokenRepositoryImpl.
        AuthLibBridge.init(
            VkConnectCommonConfig.Builder(libConfig.appContext)
                .setClientInfo(libConfig.authUiManager.getUiInfo())
                .setSignUpModel(libConfig.authModel)
                .setUiManager(libConfig.authUiManager)
                .setUsersStore(null)
                .setExchangeTokenRepository(
                    ExchangeTokenRepositoryImpl(
                        appContext = appContext,
                        accountManagerRepository =
                            AccountManagerFactory().repository(VkAccountManagerCallback(libConfig, 0))
                    )
                )
                .setLibverifyControllerProvider(libConfig.libverifyControllerProvider)
                .setAuthActivityClass()
                .setSilentTokenExchanger(libConfig.silentTokenExchanger)
                .setOkAppKeyProvider(null)
                .setOAuthManager(libConfig.oauthManager)
                .setExtraValidationRouterFactory(VkExtraValidationRouterFactory)
                .setLogsEnabled(libConfig.enableLogs)
                .setCredentialsManagerProvider(VkCredentialsManagerProvider(libConfig))
                .setSessionReadOnlyRepository(sessionManagementComponent.getReadOnlyRepository())
                .setSessionWriteOnlyRepository(sessionManagementComponent.getWriteOnlyRepository())
                .setSessionStatInteractor(sessionManagementComponent.getStatInteractor())
                .setPasskeyConfigured(false)
                .build()
        )
        // The credentials supplier is lazy, so setting it here does not call getAccessToken yet.
        VK.setConfig(apiConfig)
        SuperappApiCore.apiManager.setCredentials(accessToken)

        // НЕ перезаписываем errorHandler, если он уже установлен
        if (RxJavaPlugins.getErrorHandler() == null) {
            // setErrorHandler throws when RxJavaPlugins is locked down; that is ignored so init
            // continues.
            try {
                RxJavaPlugins.setErrorHandler(rxErrorHandler)
            } catch (_: Throwable) {
            }
        }


        RegistrationFunnelsTracker.init(appContext, null)


        val statEventConfig = libConfig.statEventConfig
        // A public browser core reports only the SAK platform; otherwise the configured event
        // platform is added after it.
        val platformsPackage = if (SuperappBrowserCore.isPublic())
            listOf(
                Platform("SAK")
            )
        else
            listOf(
                Platform("SAK"),
                Platform(statEventConfig.eventPlatform)
            )
        val generatorsPackages = mutableMapOf<Platform, EventGenerator>(Platform("SAK") to SakEventGenerator())
        if (!SuperappBrowserCore.isPublic())
            generatorsPackages += Platform(statEventConfig.eventPlatform) to VkEventGenerator(statEventConfig.eventPlatform)

        // One platform uses its generator directly; two are combined in list order. For example, a
        // non-public build with platform P gives CompositeEventGenerator(SakEventGenerator,
        // VkEventGenerator(P)). A platform with no map entry falls back to SakEventGenerator.
        val generator = when (platformsPackage.size) {
            1 -> generatorsPackages[platformsPackage.first()] ?: SakEventGenerator()
            else -> {
                val list = platformsPackage
                    .map { platform -> generatorsPackages[platform] ?: SakEventGenerator() }
                CompositeEventGenerator(*list.toTypedArray())
            }
        }
        val sender = statEventConfig.eventSender
        Stat.initialize(
            context = appContext,
            settings = Stat.Settings(
                eventGenerator = generator,
                platformsPackage = platformsPackage,
                isLoggedIn = StatLoggedInStateProvider,
                eventSender = sender,
                dataProvider = StatDataProvider,
            ),
            userIdProvider = UserIdProvider
        )

        // Public builds filter with SakEventFilter alone; others run the configured filter
        // together with it.
        val eventFilter: EventFilter = if (SuperappBrowserCore.isPublic()) SakEventFilter() else
            CompositeEventFilter(
                statEventConfig.eventFilter,
                SakEventFilter()
            )
        Stat.setEventFilter(eventFilter)


        authModel.libverifyInfo.useLibverify

        DeviceIdProvider.init(DeviceIdPrefs(config.appContext))

        CountriesHelper.addDebugCountry(false)

        NetworkManager.init(config.appContext)
        // The silent-auth provider gets the same app id and API version as the SDK config.
        vkSilentAuthInfoProvider.setAppId(apiConfig.appId)
        vkSilentAuthInfoProvider.setApiVersion(apiConfig.version)

        // The library's own client callback keeps silent auth, analytics and the saved profile in
        // step with auth events; most of its handlers do nothing.
        AuthLib.addAuthCallback(object : VkClientAuthCallback {

            override fun onAuth(authResult: AuthResult) {
                authModel.libverifyInfo.useLibverify
                zzei.sakcynk = 0
            }

            override fun onAdditionalSignUpError() {
            }

            override fun onEmailSignUpError() {
            }

            override fun onValidatePhoneError() {
            }

            override fun onRestoreDeactivatedUserError() {
            }

            override fun onRestoreBannedUserError() {
            }

            override fun onCancel() {
                vkSilentAuthInfoProvider.onCancelSilentAuth()
                zzei.sakcynm = null
                zzei.sakcynk = 0
            }

            @MainThread
            override fun onCancelEnterPassword() = Unit

            @MainThread
            override fun onLogout(logoutReason: LogoutReason) = Unit

            @MainThread
            override fun onTertiaryButtonClick() = Unit

            @MainThread
            override fun onAccessFlowCancel() = Unit

            @MainThread
            override fun onAccessApproved(token: String) = Unit

            override fun onExternalServiceAuth(service: VkOAuthService) {
                val info = VkOAuthServiceInfo.fromOAuthService(service)
                // fromOAuthService may return null, and the event is then sent with service_name
                // "unknown".
                val serviceName = info?.serviceName ?: "unknown"
                SuperappBridgeRegistry.superappAnalytics.trackEvent(
                    "onExternalService_Click",
                    mutableMapOf("service_name" to serviceName)
                )
            }

            override fun onAdditionalOAuthAuth(result: AdditionalOauthAuthResult) = Unit

            override fun onOAuthConnectResult(result: VkOAuthConnectionResult) = Unit

            // Acts only for a stored, valid token. When the validated phone differs from the saved
            // one, the profile is saved with the new phone and VkAccountDataChanged is published.
            // With no saved profile, a new one holding only the phone is saved. Equal phones
            // change nothing, including both being null.
            override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {
                val token = getAccessToken() ?: return
                if (!token.isValid) return
                val info = getProfileInfo()
                if (info?.phone != result.phone) {
                    clientStorage.saveProfileInfo(
                        info?.copy(phone = result.phone)
                            ?: ProfileShortInfo(null, null, result.phone, null, null, null, null)
                    )
                    accountDataBus.publishEvent(VkAccountDataChanged)
                }
            }

            override fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) {
            }

            override fun onSignUp(userId: Long, signUpData: SignUpData) = Unit
        })



        // First background job: warms the key-value storage, repairs a token whose user id is not
        // positive, reports the user id to analytics and fills the trusted-providers cache.
        SuperappBrowserCore.computationExecutor.execute {
            // as? yields null when the storage is not VkEncryptedKeyValueStorage, and the warm-up
            // is then skipped.
            val storage = apiConfig.keyValueStorage as? VkEncryptedKeyValueStorage
            if (storage != null) {
                // warm up both preference stores
                storage.preferences.encrypted
                storage.preferences.plain
            }
            val authActiveToken = getAccessToken() ?: return@execute
            val userId = authActiveToken.userId
            // Only a non-empty token with user id 0 or below triggers the request, which sends an
            // empty id list and uses the first returned entry's user id. An empty token or a
            // positive id requests nothing.
            if (authActiveToken.accessToken.isNotEmpty() && userId.value <= 0L) {
                SuperappBridgeRegistry.superappApi.users
                    .sendGetUsersShortInfo(emptyList())
                    .observeOn(SuperappBrowserCore.computationScheduler)
                    .subscribe({ userShortInfoList ->
                        userShortInfoList.getOrNull(0)?.let { webUserShortInfo ->
                            val updatedToken = getAccessToken()
                            val profileShortInfo = getProfileInfo()
                            if (updatedToken != null && profileShortInfo != null) {
                                val newUserId = webUserShortInfo.userId
                                // Credentials are rewritten with the returned user id and the
                                // re-read token's other values.
                                VK.setCredentials(
                                    userId = newUserId,
                                    accessToken = updatedToken.accessToken,
                                    secret = updatedToken.secret,
                                    expiresInSec = updatedToken.expiresInSec,
                                    createdMs = updatedToken.createdMs
                                )
                                // The account manager write runs on the low-priority executor, not
                                // on the computation scheduler.
                                SuperappApiCore.executorProvider.lowPriorityExecutor.execute {
                                    val accountRepository = authModel.accountManagerRepository
                                    val exchangeTokenRepository = AuthLibBridge.exchangeTokenRepository
                                    val repository = authModel.accountManagerRepository
                                    if (repository != null) {
                                        val fullName = profileShortInfo.fullName ?: ""
                                        // The exchange token comes from the exchange token
                                        // repository, where an empty value counts as missing.
                                        // Failing that it comes from the account manager's stored
                                        // data, else it is the empty string. The cast throws if
                                        // the bridge holds another repository implementation.
                                        val exchangeToken: String = (exchangeTokenRepository as ExchangeTokenRepositoryImpl?)
                                            ?.getExchangeTokenById(newUserId).emptyToNull()
                                            ?: accountRepository?.getAccountData(newUserId)?.exchangeToken ?: ""
                                        repository.updateData(
                                            AccountManagerData(
                                                newUserId,
                                                fullName,
                                                updatedToken.accessToken,
                                                updatedToken.secret,
                                                updatedToken.expiresInSec,
                                                null,
                                                updatedToken.createdMs,
                                                0,
                                                exchangeToken
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }, VkClientAuthLibErrorLogger)
            }
            // Uses the user id read before the repair request, so only an id that was already real
            // is reported here.
            if (userId.isReal()) SuperappBridgeRegistry.superappAnalytics.updateParams(Bundle().apply { putParcelable("USER_ID", userId) })

            // Silent-auth providers are fetched only when none are cached; the result and any
            // error are discarded.
            if (VkTrustedProvidersCache.cachedProviders == null) {
                VkTrustedProvidersCache.getActualSilentAuthProvidersSingle().subscribe({ }, { })
            }
        }

        // Second background job: warms exchange tokens for every authorized user. debugEnabled is
        // set once syncing starts, so a later run on the same repository returns early.
        SuperappBrowserCore.computationExecutor.execute {
            val exchangeTokenRepository = AuthLibBridge.exchangeTokenRepository ?: return@execute
            // This is a non-null cast, so a different repository implementation throws
            // ClassCastException.
            val repository = exchangeTokenRepository as ExchangeTokenRepositoryImpl
            // Locking the repository keeps two warm-ups on it from interleaving their cache and
            // stat writes.
            synchronized(repository) {
                // Skips when no authorized id is real, when no users store is set or when a run
                // has already happened.
                if (repository.getAuthorizedUserIds().none { it.isReal() } || AuthLibBridge.usersStore == null || repository.debugEnabled) return@execute
                val syncHelper = ExchangeTokenHelper(repository.accountManagerRepository, repository)
                syncHelper.syncExchangeTokens()
                repository.debugEnabled = true
                for (userId in repository.getAuthorizedUserIds()) {
                    val exchangeTokenKey = ExchangeTokenRepositoryImpl.buildExchangeTokenKey(userId)
                    // The preference value is copied into the in-memory cache first, so the branch
                    // below can tell whether storage already held a token.
                    val warmExchangeTokenFromStorage = repository.cachedStorage.get(exchangeTokenKey)
                    if (warmExchangeTokenFromStorage != null) {
                        // Force storage to cache
                        repository.exchangeTokenCache[userId] = warmExchangeTokenFromStorage
                    }
                    val stateBuilder = ExchangeTokenRepositoryImpl.DebugStat.WarmUpStateBuilder(userId)
                    // Only the first 10 characters of each source's token are kept in the debug
                    // state.
                    stateBuilder.state = stateBuilder.state.copy(exchangeTokenFromPreference = warmExchangeTokenFromStorage?.take(10))
                    val warmExchangeTokenFromAccountManager = repository
                        .accountManagerRepository
                        ?.getAccountData(userId)
                        ?.exchangeToken
                    stateBuilder.state = stateBuilder.state.copy(exchangeTokenFromAccountManager = warmExchangeTokenFromAccountManager?.take(10))

                    // A non-empty account manager token wins: the state is saved, then the token
                    // is written to the repository with the last flag false.
                    if (!warmExchangeTokenFromAccountManager.isNullOrEmpty()) {
                        repository.debugStat.saveWarmUpState(stateBuilder.state)
                        repository.setExchangeToken(
                            userId,
                            warmExchangeTokenFromAccountManager,
                            false
                        )
                    } else {
                        stateBuilder.state = stateBuilder.state.copy(exchangeTokenFromDatabase = null)

                        // With nothing cached, warmUpExchangeToken is called with the state
                        // builder; otherwise the stored copy is kept and the state saved. For
                        // example, a stored "abc" and an empty account manager value log "Used
                        // token from storage".
                        if (repository.exchangeTokenCache[userId] == null && warmExchangeTokenFromAccountManager.isNullOrEmpty()) {
                            VKCLogger.d("EXCHANGE_TOKEN_REPOSITORY: Used token from request")
                            repository.warmUpExchangeToken(userId, stateBuilder)
                        } else {
                            repository.debugStat.saveWarmUpState(stateBuilder.state)
                            VKCLogger.d("EXCHANGE_TOKEN_REPOSITORY: Used token from storage")
                        }
                    }
                }
            }
        }

        // Third job: loads the profile only when none is saved and a valid token exists; only
        // success is logged.
        SuperappBrowserCore.computationExecutor.execute {
            if (getProfileInfo() == null) {
                val authToken = getAccessToken()
                if (authToken != null && authToken.isValid) {
                    authModel.loadUserInfo().subscribeSuccess {
                        WebLogger.i("Profile Info was warmed up")
                    }
                }
            }
        }
    }

}
