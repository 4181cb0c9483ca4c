/*
 * Bundles the sign-up data holder, router and strategy for one auth flow and records when the
 * bundle was created. The nested Builder restores the data holder from a saved Bundle or starts a
 * fresh one.
 */
package com.vk.auth.main

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity

internal class AuthConfig(
    val dataHolder: SignUpDataHolder,
    val router: SignUpRouter?,
    val strategy: SignUpStrategy?
) {
    /**
     * The elapsed-realtime clock keeps counting through deep sleep and ignores wall-clock changes.
     */
    val createdAtNanos = SystemClock.elapsedRealtimeNanos()

    class Builder(
        private val activity: FragmentActivity,
        savedInstanceState: Bundle?
    ) {
        lateinit var router: SignUpRouter

        val dataHolder: SignUpDataHolder = savedInstanceState?.getParcelable<SignUpDataHolder>("___VkAuthLib_SignUpDataHolder___") ?: SignUpDataHolder()

        var strategyInfo: VkSignUpStrategyInfo = VkSignUpStrategyInfo.DEFAULT
    }

}
