package com.vk.auth.verification.base.states

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * State of the code input on the method-selector check screen: which method the code was sent
 * by (with the send response's [statusCode] and info text where there is one), a libverify
 * method, or still loading.
 */
sealed class MethodSelectorCodeState : Parcelable {

    @Parcelize
    class Sms(val statusCode: Int, val info: String) : MethodSelectorCodeState()

    @Parcelize
    class Email(val statusCode: Int, val info: String) : MethodSelectorCodeState()

    @Parcelize
    class CallReset(val statusCode: Int, val info: String) : MethodSelectorCodeState()

    @Parcelize
    class Push(val statusCode: Int) : MethodSelectorCodeState()

    @Parcelize
    data object LibverifySms : MethodSelectorCodeState()

    @Parcelize
    data object LibverifyCallReset : MethodSelectorCodeState()

    @Parcelize
    data object Loading : MethodSelectorCodeState()
}
