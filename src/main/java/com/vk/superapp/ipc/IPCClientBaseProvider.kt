package com.vk.superapp.ipc

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Client side of an IPC service that other apps export under [intentName]: binds to one app's
 * service and hands its binder to [setProvider], which stores the typed interface in the
 * connection info's result.
 */
abstract class IPCClientBaseProvider<T> {

    /**
     * The application context the services are queried and bound with; set before first use.
     */
    lateinit var appContext: Context

    abstract val intentName: String

    abstract fun setProvider(info: ConnectionInfo<T>?, v: IBinder?)

    /**
     * Binds to the [intentName] service of [name]. The latch of the returned info opens when the
     * service is connected (its result is then set) or when the binding fails.
     */
    fun prepareSpecificApp(name: ComponentName): ConnectionInfo<T> {
        val latch = CountDownLatch(1)
        var info: ConnectionInfo<T>? = null
        val connection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
                setProvider(info, service)
                latch.countDown()
            }

            override fun onServiceDisconnected(componentName: ComponentName?) {
                info?.result = null
            }
        }
        info = ConnectionInfo(latch, connection)
        val intent = Intent(intentName).setComponent(name)
        val bound = try {
            appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            false
        }
        if (!bound) latch.countDown()
        return info
    }

    /**
     * The service interface of [name], waiting up to [timeoutMs] for the connection; one more try
     * follows after [retryDelayMs] when the first gives nothing. Null when neither connects.
     */
    fun getProvider(name: ComponentName, timeoutMs: Long, retryDelayMs: Long): T? {
        repeat(2) { attempt ->
            if (attempt > 0) Thread.sleep(retryDelayMs)
            val info = prepareSpecificApp(name)
            info.latch.await(timeoutMs, TimeUnit.MILLISECONDS)
            info.result?.let { return it }
            runCatching { appContext.unbindService(info.connection) }
        }
        return null
    }
}
