/*
 * Shows the Google Play services phone-number hint picker from a fragment, as the
 * VkPhoneSelectorManager implementation.
 */
package com.vk.auth.main

import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest
import com.vk.superapp.core.utils.VKCLogger

class VkGooglePhoneSelectorManager(val fragment: Fragment) : VkPhoneSelectorManager {

    // The selected phone arrives through the fragment's activity result for requestCode
    override fun showPhoneSelector(requestCode: Int, onPhoneSelected: (String) -> Unit) {
        val options = CredentialsOptions.Builder().build()
        val credentialsClient = Credentials.getClient(fragment.requireContext(), options)
        // Asks only for phone-number identifiers, with the default picker configuration.
        val hintRequest = HintRequest.Builder()
            .setHintPickerConfig(CredentialPickerConfig.Builder().build())
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val intent = credentialsClient.getHintPickerIntent(hintRequest)
        try {
            // The zeros and nulls mean no fill-in intent, no flag changes and no launch options.
            fragment.startIntentSenderForResult(intent.intentSender, requestCode, null, 0, 0, 0, null)
        } catch (e: Throwable) {
            // Any failure to launch is only logged, so the picker just does not appear.
            VKCLogger.e(e)
        }
    }
}
