/*
 * Parcelable fragment arguments for the passkey check: login, sid, alternative, web screen and
 * phone-login flag.
 */
package com.vk.auth.passkey

import android.os.Parcelable
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class PasskeyCheckInfo(
    val login: String,
    val sid: String,
    val alternative: PasskeyAlternative,
    val passkeyWebScreen: PasskeyWebAuthScreen,
    val isLoginPhone: Boolean
): Parcelable
