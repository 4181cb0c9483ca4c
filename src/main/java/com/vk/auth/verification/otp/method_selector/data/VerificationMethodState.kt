package com.vk.auth.verification.otp.method_selector.data

import android.os.Parcelable

/**
 * State of the verification method screen: a general state (loading) or an additional method
 * (libverify). It travels in the screen arguments, so it is Parcelable.
 */
interface VerificationMethodState : Parcelable
