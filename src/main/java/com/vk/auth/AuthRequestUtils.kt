/*
 * Builds BaseWebApiRequest objects from an ApiMethodCall, marks them as auth requests and offers
 * small TextView helpers. Both converters copy the API version, method name and every parameter of
 * the call and differ only in the lambda they pass in. A caller then applies addBaseAuthParams,
 * which adds the analytic parameters and sets the auth flags. combineHash is the hash step that
 * AccountManagerData.hashCode repeats field by field.
 */
package com.vk.auth

import android.view.View
import android.widget.TextView

import com.google.android.gms.internal.measurement.zzps
import com.google.android.gms.internal.measurement.zzpv
import com.google.android.gms.measurement.internal.zzbi
import com.google.android.gms.measurement.internal.zzei
import com.google.android.gms.measurement.internal.zzfg
import com.vk.common.api.generated.ApiMethodCall
import com.vk.rx.TextViewTextChangeEventObservable
import com.vk.superapp.api.internal.extensions.ApiCallJsonLambda
import com.vk.superapp.api.internal.extensions.ApiCallLambda
import com.vk.superapp.api.internal.extensions.BaseWebApiRequest

object AuthRequestUtils : zzfg {
    @JvmStatic
    fun TextView.textChangeEvents(): TextViewTextChangeEventObservable {
        return TextViewTextChangeEventObservable(this)
    }
    @JvmStatic
    fun toWebApiRequest(call: ApiMethodCall): BaseWebApiRequest {
        // ApiCallLambda gets the call itself here, while toJsonWebApiRequest passes an
        // ApiCallJsonLambda with no arguments.
        return BaseWebApiRequest(
            apiVersion = call.apiVersion,
            lambda = ApiCallLambda(call),
            method = call.methodName
        ).apply {
            // Parameters are copied after construction, so a key already in params is replaced by
            // the call's value.
            params.putAll(call.paramsMap)
        }
    }

    @JvmStatic
    fun toJsonWebApiRequest(call: ApiMethodCall): BaseWebApiRequest {
        return BaseWebApiRequest(
            apiVersion = call.apiVersion,
            lambda = ApiCallJsonLambda(),
            method = call.methodName,
        ).apply {
            params.putAll(call.paramsMap)
        }
    }

    @JvmStatic
    fun BaseWebApiRequest.addBaseAuthParams() {
        // Analytic parameters are added before the three flags are set.
        addRegistrationStatsFields()
        isAuthRequest = true
        allowNoAuth = true
        isAnonymous = true
    }

    @JvmStatic
    fun TextView.setTextOrHide(charSequence: CharSequence?) {
        // Both null and an empty string hide the view, and the old text stays in it.
        if (charSequence.isNullOrEmpty()) visibility = View.GONE
        else {
            visibility = View.VISIBLE
            text = charSequence
        }
    }

    @JvmStatic
    fun BaseWebApiRequest.addRegistrationStatsFields() {
        // Each pair becomes one request parameter, with the first value as the name and the second
        // as the value.
        zzei.getAnalyticParams().forEach {
            param(it.first, it.second)
        }
    }

    // Один шаг вычисления хэша: (h + s.hashCode()) * 31
    @JvmStatic
    fun combineHash(h: Int, s: String): Int {
        // Example: h = 1 and s = "a" (hash 97) give (1 + 97) * 31 = 3038. Int overflow wraps
        // silently.
        return (h + s.hashCode()) * 31
    }

    override fun zza(): Any? {
        val flagList = zzbi.zzcv_2
        // If the value from get() is not a zzpv, this cast throws ClassCastException.
        return (zzps.zza.get() as zzpv).zzd()
    }
}
