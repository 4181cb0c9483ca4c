/*
 * Binds to services that answer the anonymous token signing action, and finds such services in
 * other installed apps. The base class runs the connection. setProvider turns the raw binder it
 * receives into the typed signing interface and stores it in the connection record. A public pool
 * of two threads is also exposed for running work.
 */
package com.vk.signtoken.client

import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import com.vk.api.external.anonymous.VkTokenSigner
import com.vk.signtoken.IAnonymousTokenSigningProvider
import com.vk.superapp.ipc.ConnectionInfo
import com.vk.superapp.ipc.IPCClientBaseProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AnonymousTokenSigningProvider :
    IPCClientBaseProvider<IAnonymousTokenSigningProvider>(), VkTokenSigner {
    override val intentName: String
        get() = "com.vk.signtoken.action.SIGN_ANONYMOUS_TOKEN"
    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(2)

    // Signing services exported by other installed apps, excluding this one
    fun queryOtherSignerComponents(): List<ComponentName> {
        val intent = Intent("com.vk.signtoken.action.SIGN_ANONYMOUS_TOKEN")
        // Flags 0 adds no extra match filtering, entries without serviceInfo are dropped, and an
        // empty list comes back when no service matches.
        return appContext.packageManager.queryIntentServices(intent, 0)
            .mapNotNull { it.serviceInfo }
            .filter { it.packageName != appContext.packageName }
            .map { ComponentName(it.packageName, it.name) }
    }

    override fun setProvider(info: ConnectionInfo<IAnonymousTokenSigningProvider>?, v: IBinder?) {
        // If info is null, nothing is stored. A null binder gives a null interface, because the
        // AIDL stub's asInterface returns null for null.
        info?.result = IAnonymousTokenSigningProvider.Stub.asInterface(v)
    }
}
