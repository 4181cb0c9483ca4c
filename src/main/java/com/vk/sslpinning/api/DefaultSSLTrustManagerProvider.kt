/*
 * Lazily builds one shared SSLTrustManager from an assigned certificate store.
 */
package com.vk.sslpinning.api

import com.vk.sslpinning.network.okhttp.security.SSLCertificateStore
import com.vk.sslpinning.network.okhttp.trust.SSLTrustManager

class DefaultSSLTrustManagerProvider {

    var useCertificateStore = false
    lateinit var certificateStore: SSLCertificateStore

    /**
     * certificateStore must be set before the first read, or the lateinit access throws.
     */
    val trustManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SSLTrustManager(certificateStore)
    }
}
