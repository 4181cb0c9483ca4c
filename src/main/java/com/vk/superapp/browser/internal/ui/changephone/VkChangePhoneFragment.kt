/*
 * Hosts the phone change web flow in a browser fragment and turns its outcome into a
 * VkChangePhoneResult. onCreate registers a custom JS message handler for "phone_change". When the
 * page sends a payload, the handler stores the phone as Success, finishes the activity and clears
 * all handlers. onDestroy reports the screen return, clears the handlers again and publishes
 * whichever result is set. Lifecycle callbacks go to ChangePhoneLifeCycle, and the JS bridge can
 * swap the auth data for a token taken from the arguments.
 */
package com.vk.superapp.browser.internal.ui.changephone

import android.os.Bundle
import android.view.View
import com.vk.auth.utils.VkAuthFragmentLifeCycle
import com.vk.core.util.KeyboardUtils
import com.vk.dto.common.id.UserId
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.superapp.bridges.DefaultSuperappUiDesignBridge
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkOverridenAuthBridge
import com.vk.superapp.browser.internal.bridges.js.features.JsCustomMessageManager
import com.vk.superapp.browser.ui.VkBrowserFragment
import org.json.JSONObject
import superapp.SuperappBridgeRegistry

open class VkChangePhoneFragment : VkBrowserFragment() {

    /**
     * Starts as Error and only the phone_change handler replaces it, so leaving the screen any
     * other way publishes Error.
     */
    var result: VkChangePhoneResult = VkChangePhoneResult.Error

    private val lifeCycle: ChangePhoneLifeCycle by lazy {
        ChangePhoneLifeCycle(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RegistrationFunnel.trackScreenOnUi(EventScreen.PHONE_CHANGE_ACCOUNT)

        // A null payload makes the handler return null and leaves the result unchanged. A payload
        // without a "phone" key makes getString throw a JSONException. On success the handler
        // returns a JSON object with result set to 1.
        JsCustomMessageManager.Companion.addHandler("phone_change") {
            it?.let {
                result = VkChangePhoneResult.Success(it.getString("phone"))
                requireActivity().finish()
                JsCustomMessageManager.Companion.removeAllHandlers()
                JSONObject().apply { put("result", 1) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RegistrationFunnelsTracker.onScreenReturn(
            EventScreen.PHONE_CHANGE_ACCOUNT,
            EventScreen.VERIFICATION_ASK_NUMBER,
            null
        )
        // Handlers are cleared here as well because the page can close without ever sending
        // phone_change.
        JsCustomMessageManager.Companion.removeAllHandlers()
        // Whoever listens on the event bus receives exactly one result per destroyed fragment,
        // either Error or the Success set by the handler.
        eventBus.publishEvent(result)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        lifeCycle.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        lifeCycle.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifeCycle.onViewCreated(view)
        KeyboardUtils.hideKeyboard(view)
    }

    /**
     * When ARG_USER_ACCESS_TOKEN is present, the auth data is rebuilt from zero numeric fields,
     * the default user id and that token; otherwise the original passes through unchanged.
     */
    override fun provideBridge(): JsVkBrowserBridge = JsVkOverridenAuthBridge(
        presenter = presenter,
        // A token passed in the arguments replaces the original auth data
        interceptAuthData = { original ->
            val accessToken = arguments?.getString(ARG_USER_ACCESS_TOKEN)
            if (accessToken != null) AuthData(0, 0L, UserId.DEFAULT, accessToken, null) else original
        }
    )

    /**
     * Leaves the navigation bar untouched. After the base status bar update, it sets the light
     * flag to the inverse of the default-theme flag, ignoring the isLight value passed in.
     */
    class ChangePhoneLifeCycle(fragment: VkChangePhoneFragment) : VkAuthFragmentLifeCycle(fragment) {

        override fun updateNavigationBar(isLight: Boolean) = Unit

        override fun updateStatusBar(isLight: Boolean) {
            super.updateStatusBar(isLight)
            setStatusBarIsLight(!(SuperappBridgeRegistry.getSuperappUi() as DefaultSuperappUiDesignBridge).isDefaultTheme)
        }
    }

    companion object {
        private const val ARG_USER_ACCESS_TOKEN = "accessToken"
    }
}
