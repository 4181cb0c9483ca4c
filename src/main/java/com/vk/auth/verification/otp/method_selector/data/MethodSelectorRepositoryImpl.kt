/*
 * Requests the server's verification methods for a session id and the current device id, converts
 * the response DTO into EcosystemGetVerificationMethodsResponse, and saves each converted response
 * in cachedResponse as it passes downstream. Nothing is sent until the returned observable is
 * subscribed, so cachedResponse keeps its earlier value until the first emission.
 */
package com.vk.auth.verification.otp.method_selector.data

import com.google.android.gms.measurement.internal.zzae
import com.google.gson.Gson
import com.vk.api.generated.ecosystem.dto.EcosystemGetVerificationMethodsResponseDto
import com.vk.auth.AuthRequestUtils
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.generated.InternalApiMethodCall
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap

internal object MethodSelectorRepositoryImpl {

    // Last verification methods received from the server
    @JvmField
    var cachedResponse: EcosystemGetVerificationMethodsResponse? = null

    @JvmStatic
    fun fetchVerificationMethods(sid: String): ObservableDoOnEach<EcosystemGetVerificationMethodsResponse> {
        val deviceId = SuperappApiCore.getDeviceId()
        // The parser builds a new Gson for each response and reads the raw JSON into the generated
        // DTO.
        val call = InternalApiMethodCall<EcosystemGetVerificationMethodsResponseDto>("ecosystem.getVerificationMethods") { json ->
            Gson().fromJson(json, EcosystemGetVerificationMethodsResponseDto::class.java)
        }
        call.addParam(0, Int.MAX_VALUE, "sid", sid)
        call.addParam(0, Int.MAX_VALUE, "device_id", deviceId)
        val request = AuthRequestUtils.toWebApiRequest(call)
        // Both flags are set on the web request before zzae.toUiObservable turns it into an
        // observable in the next step.
        request.allowNoAuth = true
        request.isAnonymous = true
        val responses = zzae.toUiObservable(request, SuperappApiCore.getApiManager()).checkSubCode()
        // Null fields fall back to defaults: a missing methods list gives an empty list, timeout
        // and priority become 0, info becomes an empty string, and canFallback becomes false. A
        // method name that matches no VerificationMethodTypes apiName makes the !! throw, which
        // errors the stream.
        val mapped = ObservableMap(responses, Function { dto: EcosystemGetVerificationMethodsResponseDto ->
            EcosystemGetVerificationMethodsResponse(
                verificationMethods = dto.methods?.map { method ->
                    EcosystemVerificationMethod(
                        VerificationMethodTypes.values().firstOrNull { it.apiName == method.name }!!,
                        method.timeout ?: 0,
                        0,
                        method.info.orEmpty(),
                        method.canFallback ?: false,
                        method.priority ?: 0,
                    )
                }.orEmpty()
            )
        })
        // Only onNext has an action, so each response is cached before subscribers receive it;
        // errors, completion and disposal leave cachedResponse unchanged.
        return ObservableDoOnEach(
            mapped,
            Consumer { response -> cachedResponse = response },
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION,
        )
    }
}
