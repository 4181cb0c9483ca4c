/*
 * Every certificate check is passed to a platform X509TrustManager. That delegate is built from
 * the store's key store when the store is enabled, and from the system default anchors otherwise.
 * Construction builds the delegate first. It then creates a TLS context that verifies peers
 * through this instance, so those checks also reach the delegate.
 */
package com.vk.sslpinning.network.okhttp.trust

import android.net.http.X509TrustManagerExtensions
import com.vk.sslpinning.network.okhttp.security.SSLCertificateStore
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SSLTrustManager(store: SSLCertificateStore) : X509TrustManager {

    private val defaultTrustManager: X509TrustManager? = createDefaultTrustManager(store)
    private val socketFactory: SSLSocketFactory
    private lateinit var trustManagers: Array<TrustManager>

    init {
        // The extensions instance is created but not kept
        X509TrustManagerExtensions(defaultTrustManager)

        // A context failure is rethrown as AssertionError, so construction fails rather than
        // leaving socketFactory unset.
        socketFactory = try {
            with(SSLContext.getInstance("TLS")) {
                init(null, arrayOf(this@SSLTrustManager), null)
                // In JSSE a cache size of zero means no limit on cached client sessions; the
                // timeout is in seconds, 15 * 60 = 900, so sessions expire after fifteen minutes.
                with(clientSessionContext) {
                    sessionCacheSize = 0
                    sessionTimeout = 15 * 60
                }
                socketFactory
            }
        } catch (e: Exception) {
            throw AssertionError(e)
        }

        // The extensions instance is created but not kept
        X509TrustManagerExtensions(defaultTrustManager)
    }

    @Throws(Exception::class)
    private fun createDefaultTrustManager(store: SSLCertificateStore): X509TrustManager {
        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            var keyStore: KeyStore? = null
            // A null key store makes the factory fall back to the platform's default trusted
            // certificates.
            if (store.enabled) {
                val sslKeyStore = store.keyStore
                sslKeyStore.certificates.get()
                keyStore = sslKeyStore.keyStore.get()
            }
            trustManagerFactory.init(keyStore)
            trustManagers = trustManagerFactory.getTrustManagers()
            // Exactly one X509 manager is required; this IllegalStateException is not a
            // GeneralSecurityException, so it passes the catch below unchanged.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException(
                    "Unexpected default trust managers:" + trustManagers.contentToString()
                )
            }
            return trustManagers[0] as X509TrustManager
        } catch (e: GeneralSecurityException) {
            throw AssertionError()
        }
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        defaultTrustManager?.checkClientTrusted(chain, authType)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        // A rejected chain surfaces as CertificateException thrown by the delegate.
        defaultTrustManager?.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate>? {
        return defaultTrustManager?.acceptedIssuers
    }
}
