/*
 * Immutable pairing of a key store with an enabled flag, both set once in the constructor.
 */
package com.vk.sslpinning.network.okhttp.security;

public final class SSLCertificateStore {
    public final boolean enabled;
    public final SSLKeyStore keyStore;

    public SSLCertificateStore(SSLKeyStore keyStore, boolean enabled) {
        this.keyStore = keyStore;
        this.enabled = enabled;
    }
}
