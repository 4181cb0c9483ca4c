/*
 * Keeps funnel statistics for the primary factor choice screen, driven by a mutable state that the
 * caller assigns before calling trackScreen or updateAvailabilityFromState. Construction already
 * reports the screen once, while state is still Loading. updateAvailabilityFromState turns a
 * Loaded item list into one availability field per method name and hands them to trackScreen.
 * trackScreen publishes the fields, then either runs the given callback for Loaded or Loading, or
 * reports a matching error event instead. typeAvailabilities is never reset, so a method seen in
 * an earlier Loaded state keeps its value in later reports.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak

internal class MethodSelectorStat {

    /**
     * trackScreen and updateAvailabilityFromState branch on this value; the Loading start value
     * lets the init block's callback run.
     */
    var state: MethodSelectorContract.State = MethodSelectorContract.State.Loading
    /**
     * Not read in this class; OnCloseMethodSelectorAction reads it to decide whether passkey
     * screen fields are carried over on close.
     */
    var selectedMethodType: VerificationMethodTypes? = null

    /**
     * All eight names start at GONE, and every entry is reported, so a method absent from every
     * Loaded list stays GONE. As a HashMap, its iteration order follows hashing, not this listing.
     */
    val typeAvailabilities = hashMapOf(
        SchemeStatSak.RegistrationFieldItem.Name.PASSKEY to TypeAvailability.GONE,
        SchemeStatSak.RegistrationFieldItem.Name.APP to TypeAvailability.GONE,
        SchemeStatSak.RegistrationFieldItem.Name.ECOSYSTEM_PUSH to TypeAvailability.GONE,
        SchemeStatSak.RegistrationFieldItem.Name.SMS to TypeAvailability.GONE,
        SchemeStatSak.RegistrationFieldItem.Name.CALL_RESET to TypeAvailability.GONE,
        SchemeStatSak.RegistrationFieldItem.Name.EMAIL to TypeAvailability.GONE,
        SchemeStatSak.RegistrationFieldItem.Name.RESERVE_CODE to TypeAvailability.GONE,
        SchemeStatSak.RegistrationFieldItem.Name.PASSWORD to TypeAvailability.GONE
    )

    /**
     * Runs after the property initializers above, so state is Loading here and
     * onProceedToPrimaryFactorChoice is invoked during construction.
     */
    init {
        trackScreen(
            function = RegistrationFunnel.MethodSelector::onProceedToPrimaryFactorChoice
        )
    }

    /**
     * The default list is created anew per call; a list the caller passes is mutated when the flow
     * field is appended. deleteLast true, the default, appends that field.
     */
    fun trackScreen(
        function: () -> Unit,
        screenFields: ArrayList<SchemeStatSak.RegistrationFieldItem> = arrayListOf(),
        deleteLast: Boolean = true
    ) {
        val trackData =
            RegistrationFunnel.getPreviousScreenField(SchemeStatSak.RegistrationFieldItem.Name.VERIFICATION_FLOW)
        // Nothing is appended when no previous VERIFICATION_FLOW field exists, or when deleteLast
        // is false, as updateAvailabilityFromState passes.
        if (trackData != null && deleteLast) screenFields.add(trackData)
        // Fields are set before the state check, so they are recorded for error states as well as
        // Loaded and Loading.
        RegistrationFunnelsTracker.setScreenFields(
            SchemeStatSak.EventScreen.PRIMARY_FACTOR_CHOICE,
            screenFields
        )
        // Copied to a local so the smart casts below hold, since state is a mutable property.
        val currentState = state
        when {
            currentState is MethodSelectorContract.State.Loaded ||
                    currentState is MethodSelectorContract.State.Loading -> {
                function.invoke()
            }

            currentState is MethodSelectorContract.State.Error -> {
                // Each error subtype reports its own event, and the callback is not run for any of
                // them.
                when (currentState) {
                    is MethodSelectorContract.State.Error.FloodError -> {
                        RegistrationFunnelsTracker.event(
                            event = SchemeStatSak.TypeRegistrationItem.EventType.ALERT_SMS_ALREADY_SEND
                        )
                    }

                    is MethodSelectorContract.State.Error.NoAvailableValidateWaysError -> {
                        RegistrationFunnel.onNoAvailableFactors()
                        // The restore fields go to the phone verify screen, not
                        // PRIMARY_FACTOR_CHOICE.
                        val noAvailableFactorsScreen = SchemeStatSak.EventScreen.VERIFICATION_PHONE_VERIFY
                        RegistrationFunnel.MethodSelector.setNoAvailableFactorsScreenFieldsForRestore(
                            noAvailableFactorsScreen
                        )
                    }

                    is MethodSelectorContract.State.Error.IoError -> {
                        RegistrationFunnel.onScreenLoadingError()
                    }
                }
            }
        }
    }

    fun updateAvailabilityFromState(function: () -> Unit) {
        val currentState = state

        // For any state but Loaded, availabilities stay unchanged and nothing is reported, so the
        // callback does not run.
        if (currentState !is MethodSelectorContract.State.Loaded) return

        val items = currentState.items

        val screenFields: ArrayList<SchemeStatSak.RegistrationFieldItem> = ArrayList()

        // If a type appears twice, the later item's availability wins; RestoreType items have no
        // key and change nothing.
        items.forEach { item ->
            when (item) {
                is MethodSelectorItem.VerificationType.AppGeneratorType -> {
                    typeAvailabilities[SchemeStatSak.RegistrationFieldItem.Name.APP] =
                        getTypeAvailability(item)
                }

                is MethodSelectorItem.VerificationType.EmailType -> {
                    typeAvailabilities[SchemeStatSak.RegistrationFieldItem.Name.EMAIL] =
                        getTypeAvailability(item)
                }

                is MethodSelectorItem.VerificationType.PasskeyType -> {
                    typeAvailabilities[SchemeStatSak.RegistrationFieldItem.Name.PASSKEY] =
                        getTypeAvailability(item)
                }

                is MethodSelectorItem.VerificationType.PasswordType -> {
                    typeAvailabilities[SchemeStatSak.RegistrationFieldItem.Name.PASSWORD] =
                        getTypeAvailability(item)
                }

                is MethodSelectorItem.VerificationType.PushType -> {
                    typeAvailabilities[SchemeStatSak.RegistrationFieldItem.Name.ECOSYSTEM_PUSH] =
                        getTypeAvailability(item)
                }

                is MethodSelectorItem.VerificationType.ReserveType -> {
                    typeAvailabilities[SchemeStatSak.RegistrationFieldItem.Name.RESERVE_CODE] =
                        getTypeAvailability(item)
                }

                is MethodSelectorItem.VerificationType.Sms -> {
                    typeAvailabilities[SchemeStatSak.RegistrationFieldItem.Name.SMS] =
                        getTypeAvailability(item)
                }

                is MethodSelectorItem.VerificationType.CallReset -> {
                    typeAvailabilities[SchemeStatSak.RegistrationFieldItem.Name.CALL_RESET] =
                        getTypeAvailability(item)
                }

                is MethodSelectorItem.RestoreType -> {}
            }
        }

        // Always yields eight fields, one per key, each with an empty selectedIndex and limits and
        // the availability's value property as text.
        typeAvailabilities.forEach { availability ->
            screenFields.add(
                SchemeStatSak.RegistrationFieldItem(
                    name = availability.key,
                    selectedIndex = "",
                    limits = "",
                    value = availability.value.value.toString()
                )
            )
        }

        // Passing false keeps the previous flow field out of this availability list.
        trackScreen(function, screenFields, false)
    }
}
