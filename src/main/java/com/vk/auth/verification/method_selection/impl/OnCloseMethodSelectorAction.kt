/*
 * Reports leaving the primary factor choice screen, based on the method type recorded on the
 * shared MethodSelectorStat. Every branch ends in the same onScreenReturn call with no fields.
 * Only a passkey selection first copies the previous verification flow field onto the
 * confirm-auth-failed and passkey screens, and only when that field exists.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak

internal class OnCloseMethodSelectorAction(private val stat: MethodSelectorStat) : () -> Unit {

    override fun invoke() {
        when (stat.selectedMethodType) {
            // Null, meaning no method was selected, is handled the same way as every non-passkey
            // type.
            null,
            VerificationMethodTypes.SMS,
            VerificationMethodTypes.CALL_RESET,
            VerificationMethodTypes.PUSH,
            VerificationMethodTypes.EMAIL,
            VerificationMethodTypes.SERVICE_CODE,
            VerificationMethodTypes.PASSWORD,
            VerificationMethodTypes.APP -> {
                RegistrationFunnelsTracker.onScreenReturn(
                    screen = SchemeStatSak.EventScreen.PRIMARY_FACTOR_CHOICE,
                    fields = null,
                    trackLastEvent = null
                )
            }
            VerificationMethodTypes.PASSKEY -> {
                // Carries the verification flow field over to the confirm-auth-failed and passkey screens
                RegistrationFunnel.getPreviousScreenField(SchemeStatSak.RegistrationFieldItem.Name.VERIFICATION_FLOW)?.let {
                    // Each screen gets its own list holding the flow field once.
                    val flowFields = ArrayList<SchemeStatSak.RegistrationFieldItem>()
                    flowFields.add(it)
                    RegistrationFunnelsTracker.setScreenFields(
                        SchemeStatSak.EventScreen.CONFIRM_AUTH_FAILED,
                        flowFields
                    )
                    val passkeyFields = ArrayList<SchemeStatSak.RegistrationFieldItem>()
                    passkeyFields.add(it)
                    RegistrationFunnelsTracker.setScreenFields(
                        SchemeStatSak.EventScreen.VERIFICATION_PASSKEY,
                        passkeyFields
                    )
                }
                // Runs whether or not the flow field existed, so the return is always reported,
                // after any passkey fields are set.
                RegistrationFunnelsTracker.onScreenReturn(
                    screen = SchemeStatSak.EventScreen.PRIMARY_FACTOR_CHOICE,
                    fields = null,
                    trackLastEvent = null
                )
            }
        }
    }
}
