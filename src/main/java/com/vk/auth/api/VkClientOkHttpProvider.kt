/*
 * Builds the OkHttpClient used for auth API calls: the init block prepares the SSL key store and
 * certificate store, then the client is assembled on the given executor so construction does not
 * wait for it. getClient blocks on that background result the first time it is called and caches
 * it. Builder updates passed to updateClient are queued and applied under the same lock on the
 * next getClient call. createClient layers optional pinning, a user agent, rate limiting, host
 * fallback, optional owner and screen interceptors, and a persistent cookie jar on top of the
 * default client.
 */
package com.vk.auth.api

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.VKOkHttpProvider
import com.vk.api.sdk.okhttp.UserAgentInterceptor
import com.vk.api.sdk.utils.DefaultUserAgent
import com.vk.auth.api.xowner.XOwnerConfig
import com.vk.auth.api.xowner.XOwnerInterceptor
import com.vk.auth.api.xscreen.XScreenInterceptor
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.core.util.Screen
import com.vk.log.L
import com.vk.sslpinning.api.DefaultSSLTrustManagerProvider
import com.vk.sslpinning.network.okhttp.security.SSLCertificateStore
import com.vk.sslpinning.network.okhttp.security.SSLKeyStore
import com.vk.sslpinning.network.okhttp.trust.SSLTrustManager
import com.vk.superapp.api.cookiejar.PersistentCookieJar
import com.vk.superapp.api.interceptor.ActualVkHostFallbackInterceptor
import com.vk.superapp.api.interceptor.TooManyRequestInterceptor
import com.vk.superapp.core.utils.WebLogger
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import okhttp3.OkHttpClient

internal class VkClientOkHttpProvider(
    context: Context,
    pinningEnabled: Boolean,
    xOwnerConfig: XOwnerConfig,
    isNeedIgnoreHostFromDomain: VkClientAuthLibConfig.Builder.IgnoreHostFromDomainFunction,
    xScreenFunction: (() -> Unit)?,
    executorService: ExecutorService
) : VKOkHttpProvider() {

    /**
     * This provider is shared by init and the background build. Kotlin runs initializers in
     * declaration order, so certificateStore and hasLazyTrustManager are set before clientFuture
     * is submitted.
     */
    private val sslTrustManagerProvider = DefaultSSLTrustManagerProvider()

    init {
        val defaultWebLoggerInitializationListener = object : SSLKeyStore.SSLKeyStoreInitializationListener {
            override fun onSSLKeyStoreInitializationComplete() {}
            // The listener only logs failures; a successful initialization needs no action.
            override fun onSSLKeyStoreInitializationFailed(e: Throwable) {
                WebLogger.e("${e.message}", e)
            }
        }

        // The thumbprint check is on only when VKHost.mutableHost equals "vk.com" at construction
        // time.
        val sslKeyStore = SSLKeyStore(
            context = context,
            assertThumbprint = VKHost.mutableHost == "vk.com"
        )

        // The state is read under its own monitor, so a failure already recorded is logged at once
        // and a pending store gets the listener queued; the listener is not added in both cases.
        synchronized(sslKeyStore.initializationState) {
            when (val initializationState = sslKeyStore.initializationState) {
                is SSLKeyStore.InitializationState.Failed -> {
                    defaultWebLoggerInitializationListener.onSSLKeyStoreInitializationFailed(initializationState.cause)
                }
                is SSLKeyStore.InitializationState.Successful -> {
                    // do nothing
                }
                SSLKeyStore.InitializationState.Uninitialized -> {
                    sslKeyStore.initializationListeners.add(defaultWebLoggerInitializationListener)
                }
            }
        }

        sslTrustManagerProvider.certificateStore = SSLCertificateStore(
            keyStore = sslKeyStore,
            pinningEnabledByUser = pinningEnabled
        )

        // This flag makes createClient use the provider's lazy trustManager instead of building an
        // SSLTrustManager from certificateStore.
        sslTrustManagerProvider.hasLazyTrustManager = true
    }

    /**
     * The task is submitted during construction, so the build runs off the calling thread and the
     * first getClient waits for it.
     */
    private val clientFuture = executorService.submit(
        Callable<OkHttpClient> {
            val defaultClient = DefaultProvider().client
            createClient(
                defaultClient = defaultClient,
                context = context,
                sslTrustManagerProvider = sslTrustManagerProvider,
                pinningEnabled = pinningEnabled,
                xOwnerConfig = xOwnerConfig,
                isNeedIgnoreHostFromDomain = isNeedIgnoreHostFromDomain,
                xScreenFunction = xScreenFunction
            ).build()
        }
    )

    /**
     * Volatile so the unlocked read in awaitClient sees a client published by another thread.
     */
    @Volatile
    private var cachedClient: OkHttpClient? = null

    private val lock = Any()

    private val updateFunctions = ConcurrentLinkedQueue<BuilderUpdateFunction>()

    /**
     * Uses double-checked locking: only the first caller waits on clientFuture.get(). If the build
     * threw, get rethrows it wrapped in ExecutionException, cachedClient stays null, and the next
     * call rethrows again.
     */
    private fun awaitClient(): OkHttpClient {
        if (cachedClient == null) {
            synchronized(lock) {
                if (cachedClient == null) {
                    cachedClient = clientFuture.get()
                }
            }
        }
        return cachedClient!!
    }

    /**
     * Queued updates are applied in order, each to the previous result. With A then B queued, the
     * new client is B(A(base)). awaitClient takes the same monitor again here, which is allowed
     * because JVM monitors are reentrant.
     */
    override fun getClient(): OkHttpClient {
        if (updateFunctions.isNotEmpty()) {
            synchronized(lock) {
                updateFunctions.forEach { updateFunction ->
                    cachedClient = updateFunction.update(awaitClient().newBuilder()).build()
                }
                updateFunctions.clear()
            }
        }
        return awaitClient()
    }

    /**
     * The update is only queued; it takes effect on the next getClient call.
     */
    override fun updateClient(updateFunction: BuilderUpdateFunction) {
        synchronized(lock) {
            updateFunctions.add(updateFunction)
        }
    }

    companion object {

        private const val SAK_VERSION = "sak_version"

        fun createClient(
            defaultClient: OkHttpClient,
            context: Context,
            sslTrustManagerProvider: DefaultSSLTrustManagerProvider,
            pinningEnabled: Boolean,
            xOwnerConfig: XOwnerConfig,
            isNeedIgnoreHostFromDomain: VkClientAuthLibConfig.Builder.IgnoreHostFromDomainFunction,
            xScreenFunction: (() -> Unit)?
        ): OkHttpClient.Builder {
            // Starting from the default client's builder keeps its settings underneath everything
            // added here.
            val builder = defaultClient.newBuilder()

            if (pinningEnabled) {
                val trustManager = if (sslTrustManagerProvider.hasLazyTrustManager) {
                    sslTrustManagerProvider.trustManager.value
                } else {
                    SSLTrustManager(sslTrustManagerProvider.certificateStore)
                }

                // A call from the main thread is only logged and still goes ahead.
                if (Looper.getMainLooper() == Looper.myLooper())
                    L.e("error! don't call from main thread!")

                // If the socket factory cannot be obtained, a warning is logged and the builder
                // keeps its default SSL setup.
                try {
                    val sslSocketFactory = trustManager.sslSocketFactory
                    builder.sslSocketFactory(sslSocketFactory, trustManager)
                } catch (e: Exception) {
                    L.w(e)
                }
            }

            // When the lookup fails, appVersion and appBuild become empty strings.
            val packageInfo: PackageInfo? = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: Exception) {
                null
            }

            val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // Example: meta-data "1.2" in package "com.example.app" gives
            // "SAK_1.2(com.example.app)". A missing key is interpolated as "null".
            val sakVersion = "${appInfo.metaData[SAK_VERSION]}".trim()
            val userAgentBase = "SAK_$sakVersion(${context.packageName})"
            val defaultUserAgent = DefaultUserAgent(
                clientName = userAgentBase,
                appVersion = packageInfo?.versionName.orEmpty(),
                appBuild = if (packageInfo != null) packageInfo.versionCode.toString() else "",
                displaySize = Screen.getPhysicalDisplaySize(context)
            )
            // Interceptors run in the order they are added, so the user agent is set before the
            // rate limit and host fallback see the request.
            builder.addInterceptor(UserAgentInterceptor(defaultUserAgent))
            builder.addInterceptor(TooManyRequestInterceptor(TooManyRequestInterceptor.RateLimit()))
            builder.addInterceptor(ActualVkHostFallbackInterceptor(isNeedIgnoreHostFromDomain))
            if (xOwnerConfig.isEnabled) {
                builder.addInterceptor(XOwnerInterceptor(xOwnerConfig.ownerIds))
            }
            if (xScreenFunction != null) {
                builder.addInterceptor(XScreenInterceptor(xScreenFunction))
            }
            builder.cookieJar(PersistentCookieJar(context))
            return builder
        }
    }
}
