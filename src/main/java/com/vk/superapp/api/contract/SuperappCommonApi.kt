/*
 * Sends an arbitrary API call to the given URL with an optional query string and POST parameters.
 * The CustomApiRequest is wrapped in a deferred Observable, runs on the io scheduler, and delivers
 * its results on the Android main thread.
 */
package com.vk.superapp.api.contract

import com.vk.superapp.api.internal.requests.common.CustomApiRequest
import com.vk.superapp.api.internal.requests.common.CustomApiRequestLambda
import com.vk.superapp.core.extensions.CallableSupplier as RxExtLambda
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDefer
import io.reactivex.rxjava3.schedulers.Schedulers

class SuperappCommonApi {
    /**
     * Nothing is sent until subscription; the deferred supplier runs once per subscriber, so each
     * subscriber triggers its own call.
     */
    fun sendApiRequest(
        url: String,
        queryParams: String?,
        postParams: HashMap<String, String>?
    ) = CustomApiRequest(
        queryParams,
        url,
        3,
        postParams,
        null,
        null,
        null,
        null
    ).let { request ->
        ObservableDefer(RxExtLambda(CustomApiRequestLambda(request)))
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
