package com.vk.sslpinning.network.okhttp.security

import android.content.Context
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * The key store the pinning trust manager is built on. Loading starts at construction on a
 * background thread; [certificates] and [keyStore] are futures, so a reader waits for it.
 * The checkout ships no pinned certificate files, so the certificates are the ones the platform
 * trusts (the "AndroidCAStore" key store). The state moves from Uninitialized to Successful or
 * Failed once, and the registered listeners are told.
 */
class SSLKeyStore(
    context: Context,
    val assertThumbprint: Boolean
) {

    sealed class InitializationState {
        object Uninitialized : InitializationState()
        object Successful : InitializationState()
        class Failed(val cause: Throwable) : InitializationState()
    }

    interface SSLKeyStoreInitializationListener {
        fun onSSLKeyStoreInitializationComplete()
        fun onSSLKeyStoreInitializationFailed(e: Throwable)
    }

    @Volatile
    var initializationState: InitializationState = InitializationState.Uninitialized
        private set

    val initializationListeners: MutableList<SSLKeyStoreInitializationListener> = CopyOnWriteArrayList()

    private val executor = Executors.newSingleThreadExecutor()

    val certificates: Future<List<X509Certificate>> = executor.submit<List<X509Certificate>> {
        try {
            val systemStore = KeyStore.getInstance("AndroidCAStore")
            systemStore.load(null, null)
            val result = systemStore.aliases().toList()
                .mapNotNull { systemStore.getCertificate(it) as? X509Certificate }
            result
        } catch (e: Throwable) {
            finish(InitializationState.Failed(e))
            throw e
        }
    }

    val keyStore: Future<KeyStore> = executor.submit<KeyStore> {
        try {
            val store = KeyStore.getInstance(KeyStore.getDefaultType())
            store.load(null, null)
            certificates.get().forEachIndexed { index, certificate ->
                store.setCertificateEntry("cert_$index", certificate)
            }
            finish(InitializationState.Successful)
            store
        } catch (e: Throwable) {
            finish(InitializationState.Failed(e))
            throw e
        } finally {
            executor.shutdown()
        }
    }

    private fun finish(state: InitializationState) {
        val previous = initializationState
        if (previous !is InitializationState.Uninitialized) return
        synchronized(previous) {
            initializationState = state
        }
        initializationListeners.forEach { listener ->
            when (state) {
                is InitializationState.Failed -> listener.onSSLKeyStoreInitializationFailed(state.cause)
                else -> listener.onSSLKeyStoreInitializationComplete()
            }
        }
    }
}
