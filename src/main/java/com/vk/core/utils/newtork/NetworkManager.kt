/*
 * Republishes network events from the NetworkListener callbacks into two BehaviorSubjects, which
 * replay their latest value to new subscribers. init must run first: it creates the
 * AndroidNetworkManager delegate once, seeds statusSubject with its current status and then
 * registers it. The init block attaches logging-only subscribers to both subjects.
 */
package com.vk.core.utils.newtork

import android.content.Context
import com.vk.log.L
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.slf4j.helpers.NOPLoggerFactory

/**
 * Manager of network state.
 * Listens to network events and republishes them through [statusSubject] and [stateSubject].
 */
object NetworkManager : NetworkListener {

    private lateinit var delegate: AndroidNetworkManager

    val statusSubject = BehaviorSubject.create<NetworkStatus>()
    val stateSubject = BehaviorSubject.create<NetworkState>()

    init {
        statusSubject.doOnNext {
            L.d("Network status changed - ${it.javaClass.simpleName}")
        }.doOnError {
            // stateSubject stays empty until the first state callback, so the log falls back to
            // the default state.
            val state = stateSubject.value ?: NetworkState.defaultState.value
            L.d("Current emitter state = $state")
            L.e(
                it,
                "NetworkManager handled exception. Current network state = $state"
            )
        }.subscribe()
        stateSubject.doOnNext {
            L.d("Network state changed - $it")
        }.doOnError {
            L.e(it, "NetworkManager handled exception. Current network status = ${statusSubject.value?.javaClass?.simpleName}")
        }.subscribe()
    }

    fun init(context: Context) =
        synchronized(this) {
            L.d("Initialization of network manager")
            val networkLogger = NOPLoggerFactory()
            // The guard runs under the lock, so repeated or concurrent init calls create only one
            // delegate.
            if (!::delegate.isInitialized) {
                delegate = AndroidNetworkManager(context, networkLogger)
                val status = delegate.status()
                L.d("Initial status of NetworkManager = ${status.javaClass.simpleName}")
                // Seeding before register gives subscribers a status before any onStatusChanged
                // callback.
                statusSubject.onNext(status)
                delegate.register()
            }
        }

    /**
     * This callback is the only place that fills stateSubject; init never seeds it.
     */
    override fun onStateChanged(status: NetworkState) {
        L.d("Network state changed = $status")
        stateSubject.onNext(status)
    }

    override fun onStatusChanged(status: NetworkStatus) {
        L.d("Network status changed = ${status.javaClass.simpleName}")
        statusSubject.onNext(status)
    }
}
