/*
 * A singleton function that builds a new MailSilentAuthInfoProvider from the given Context on each
 * call, so it can be passed wherever a factory is expected.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.oauth.mail.MailSilentAuthInfoProvider

internal object MailSilentAuthInfoProviderFactory :
    (Context) -> MailSilentAuthInfoProvider {

    override fun invoke(c: Context): MailSilentAuthInfoProvider {
        return MailSilentAuthInfoProvider(c)
    }
}
