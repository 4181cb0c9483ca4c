/*
 * Turns moments in the registration flow into calls on RegistrationFunnelsTracker: screen entries,
 * screen returns, plain events, failures and per-screen field lists. Screen tracking goes through
 * trackScreenOnUi, which hands ThreadUtils.runUiThread a block that sets the current screen,
 * attaches any fields and then requests a failure-screen update, in that order. The field lookups
 * read the tracker's screenTracker and screenFields. Most field items here are built by
 * createFieldItem, so they carry only a name and a string value.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.utils.ThreadUtils

internal object RegistrationFunnel {

    /**
     * Gets the field list for the screen that screenTracker reports as current and returns the
     * first item with a matching name, or null when none matches.
     */
    fun getCurrentScreenField(fieldName: SchemeStatSak.RegistrationFieldItem.Name) = RegistrationFunnelsTracker.screenFields.getFieldsForScreens(RegistrationFunnelsTracker.screenTracker.getCurrent(), null, null).find { it.name == fieldName }

    /**
     * Does the same lookup against the previous screen instead of the current one.
     */
    fun getPreviousScreenField(fieldName: SchemeStatSak.RegistrationFieldItem.Name) = RegistrationFunnelsTracker.screenFields.getFieldsForScreens(RegistrationFunnelsTracker.screenTracker.getPrevious(), null, null).find { it.name == fieldName }

    fun onAvailableAuthWithoutPassword() = RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.AVAILABLE_AUTH_WITHOUT_PASSWORD)

    fun onNoAvailableFactors() = RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.ALERT_NO_AVAILABLE_FACTORS)

    /**
     * Sends the country id as the value of a single SELECT_COUNTRY_NAME field, which is the same
     * shape onSelectCountryDone sends.
     */
    fun onProceedOtherCountryCode(countryId: String) = RegistrationFunnelsTracker.event(event = SchemeStatSak.TypeRegistrationItem.EventType.PROCEED_OTHER_COUNTRY_CODE, fields = arrayListOf(createFieldItem(SchemeStatSak.RegistrationFieldItem.Name.SELECT_COUNTRY_NAME, countryId)))

    fun onReturnFromCaptcha(passed: Boolean) {
        // Reports a return to CAPTCHA, with the pass flag wrapped as CaptchaResult under
        // TrackingElement.Registration.CAPTCHA. It is a local function so it can be handed on and
        // run later.
        fun returnFromCaptcha() = RegistrationFunnelsTracker.onScreenReturn(SchemeStatSak.EventScreen.CAPTCHA, null, collectInfo(listOf(TrackingElement.Registration.CAPTCHA to CaptchaResult(passed))))
        // Skipped when getCurrent() is null at the moment the deferred block runs, so in that case
        // no captcha return is sent.
        runIfScreenActive(::returnFromCaptcha)
    }

    /**
     * Unlike the plain event calls here, this passes updateFailureScreens = true along with the
     * SCREEN_LOADING_FAILED type.
     */
    fun onScreenLoadingError() = RegistrationFunnelsTracker.sendFailure(failType = SchemeStatSak.TypeRegistrationItem.EventType.SCREEN_LOADING_FAILED, updateFailureScreens = true)

    fun onSelectCountryDone(countryId: String) = RegistrationFunnelsTracker.event(event = SchemeStatSak.TypeRegistrationItem.EventType.SELECT_COUNTRY_DONE, fields = arrayListOf(createFieldItem(SchemeStatSak.RegistrationFieldItem.Name.SELECT_COUNTRY_NAME, countryId)))

    fun onSmartLockUseAgreed() = RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.SMART_LOCK_USE_AGREED)

    fun onSmartLockUseCanceled() = RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.SMART_LOCK_USE_CANCELED)

    fun onVerificationSendAnotherWayTap() = RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.VERIFY_BY_ANOTHER_WAY_TAP)

    fun passkeyNativeScreenOpened() = RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.PASSKEY_SCREEN_OPEN)

    /**
     * The silent flag is forwarded to updateCurrent. When fields is null, setScreenFields is not
     * called, so nothing is stored for the screen on this call.
     */
    fun trackScreenOnUi(screen: SchemeStatSak.EventScreen, fields: ArrayList<SchemeStatSak.RegistrationFieldItem>? = null, category: SchemeStatSak.EventScreen? = null, silent: Boolean = false) =
        ThreadUtils.runUiThread({
            RegistrationFunnelsTracker.updateCurrent(screen, silent)

            if (fields != null) {
                RegistrationFunnelsTracker.setScreenFields(screen, fields)
            }

            // Comes last in the block, after the screen and its fields have been recorded.
            RegistrationFunnelsTracker.requestUpdateFailureScreens()
        })

    fun onStartWithProceedAs(accountsCnt: Int) {
        ThreadUtils.runUiThread(RegistrationFunnelsTracker.UiThreadTask)
        // Runs after UiThreadTask is handed to runUiThread and before START_PROCEED_AS is tracked,
        // so interaction times recorded earlier do not carry into this start.
        RegistrationElementsTracker.interactionTimes.clear()

        // accountsCnt is sent as its decimal string; for example, 3 becomes the ACCOUNTS_CNT value
        // "3".
        RegistrationFunnel.trackScreenOnUi(
            screen = SchemeStatSak.EventScreen.START_PROCEED_AS,
            fields = arrayListOf(createFieldItem(SchemeStatSak.RegistrationFieldItem.Name.ACCOUNTS_CNT, accountsCnt.toString()))
        )
    }

    /**
     * The authId item always comes first. It is named QR_CODE_ID only for AUTH_QR_CODE and
     * AUTH_CODE_ID for any other screen, null included. appId follows only when it is non-null.
     * Example: (AUTH_QR_CODE, "a", null) gives one QR_CODE_ID item, and (null, null, "7") gives an
     * AUTH_CODE_ID item with a null value followed by APP_ID "7".
     */
    fun buildIdFields(screen: SchemeStatSak.EventScreen?, authId: String?, appId: String?): ArrayList<SchemeStatSak.RegistrationFieldItem> {
        val fields = ArrayList<SchemeStatSak.RegistrationFieldItem>()
        fields.add(
            createFieldItem(
                when (screen) {
                    SchemeStatSak.EventScreen.AUTH_QR_CODE -> {
                        SchemeStatSak.RegistrationFieldItem.Name.QR_CODE_ID
                    }

                    else -> {
                        SchemeStatSak.RegistrationFieldItem.Name.AUTH_CODE_ID
                    }
                },
                authId
            )
        )

        if (appId != null) {
            fields.add(createFieldItem(SchemeStatSak.RegistrationFieldItem.Name.APP_ID, appId))
        }

        return fields
    }

    /**
     * Fills the two middle constructor arguments with fixed empty strings, so the items it builds
     * differ only by name and value.
     */
    private fun createFieldItem(
        name: SchemeStatSak.RegistrationFieldItem.Name,
        value: String?
    ) = SchemeStatSak.RegistrationFieldItem(name, "", "", value)

    // Runs the action on the UI thread only while a screen is being tracked
    private fun runIfScreenActive(action: () -> Unit) {
        ThreadUtils.runUiThread({
            if (RegistrationFunnelsTracker.screenTracker.getCurrent() != null) {
                action()
            }
        })
    }

    /**
     * Field setters for method-selection screens; they store fields through setScreenFields
     * without changing the current screen.
     */
    object MethodSelector {
        /**
         * Gives AUTH_PASSWORD a field list holding only the given item.
         */
        fun setFullscreenPasswordScreenFields(item: SchemeStatSak.RegistrationFieldItem) {
            RegistrationFunnelsTracker.setScreenFields(
                screen = SchemeStatSak.EventScreen.AUTH_PASSWORD,
                fields = arrayListOf(item)
            )
        }

        /**
         * Stores a SOURCE field with the value alert_no_available_factors for the given screen.
         * The item is built directly rather than through createFieldItem.
         */
        fun setNoAvailableFactorsScreenFieldsForRestore(screen: SchemeStatSak.EventScreen) =
            RegistrationFunnelsTracker.setScreenFields(
                screen,
                arrayListOf(
                    SchemeStatSak.RegistrationFieldItem(
                        SchemeStatSak.RegistrationFieldItem.Name.SOURCE,
                        "",
                        "",
                        "alert_no_available_factors"
                    )
                )
            )
    }
}
