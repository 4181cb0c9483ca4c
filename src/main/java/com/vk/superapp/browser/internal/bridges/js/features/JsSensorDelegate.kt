/*
 * Holds the parts that set one sensor feature apart and owns that feature's single live stream
 * subscription. StartObservingAction calls startObservingInternal, which builds a stream from the
 * factory and forwards its values to the page. StopObservingAction and StopObservingSuccessAction
 * end the stream by disposing and clearing the public subscriber field.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import androidx.annotation.AnyThread
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Flowable
import org.json.JSONObject

@AnyThread
internal class JsSensorDelegate<D : Any>(
    val bridge: JsVkBrowserCoreBridge,
    val startMethod: JsApiMethodType,
    val stopMethod: JsApiMethodType,
    val event: JsApiEvent,
    val availabilityCheck: (Context) -> Boolean,
    val flowFactory: (Context, Int) -> Flowable<D>,
    val jsonMapper: (D) -> JSONObject
) {
    /**
     * This is null when nothing is being observed, and at most one stream is kept per delegate.
     */
    var subscriber: Disposable? = null

    /**
     * A refreshRate of 50 becomes 50000 for the factory. Values equal to the one before are
     * dropped, and only the newest value is kept while the main thread lags. Each value is then
     * sent to the page on the main thread by EventForwarder.
     */
    fun startObservingInternal(context: Context, refreshRate: Int) {
        // refresh rate is given in milliseconds, the sensor flow expects microseconds
        val subscriber = flowFactory(context, refreshRate * 1000)
            .distinctUntilChanged()
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(EventForwarder(this))
            .subscribe(NoOpConsumer, IgnoreErrorConsumer)
        // The new stream is subscribed first, and only then is the old one disposed. A second
        // start, for example at 50 after 20, leaves only the 50 ms stream running.
        this.subscriber?.dispose()
        this.subscriber = subscriber
    }
}
