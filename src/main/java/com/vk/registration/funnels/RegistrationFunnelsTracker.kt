package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.utils.VKCLogger

/**
 * Keeps the registration funnel's screen history and the fields reported for each screen.
 * A return goes back to the given screen, or to the previous one in the history.
 */
object RegistrationFunnelsTracker {

    private val screens = RegistrationFunnelScreenStack()

    /** The subcode of the last API error met in the funnel (-1: none yet). */
    @Volatile
    var errorSubcode: Int = -1

    /** The sid of the last phone validation answer met in the funnel (null: none yet). */
    @Volatile
    var lastValidatePhoneSid: String? = null

    private val fieldsByScreen = HashMap<SchemeStatSak.EventScreen, ArrayList<SchemeStatSak.RegistrationFieldItem>>()

    /**
     * Leaving [screen] (null: the current one) backwards; lands on [returnTo], or on the previous
     * screen when that is null. Non-null [fields] are kept for the screen that was left.
     */
    fun onScreenReturn(
        screen: SchemeStatSak.EventScreen?,
        returnTo: SchemeStatSak.EventScreen?,
        fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?
    ) {
        val from = screen ?: screens.current
        if (from != null && fields != null) {
            fieldsByScreen[from] = fields
        }
        screens.updateCurrent(returnTo ?: screens.previous, false)
    }

    /**
     * Going forward from [from] (null: the current screen) to [screen]; non-null [fields] are kept
     * for the screen that was left. Returns the screen the funnel is on now.
     */
    fun onScreenProceed(
        from: SchemeStatSak.EventScreen?,
        screen: SchemeStatSak.EventScreen,
        fields: ArrayList<SchemeStatSak.RegistrationFieldItem>?
    ): SchemeStatSak.EventScreen {
        val left = from ?: screens.current
        if (left != null && fields != null) {
            fieldsByScreen[left] = fields
        }
        screens.updateCurrent(screen, false)
        return screen
    }

    /**
     * A dialog shown over [screen] was closed by one of its actions: the funnel is back on [screen].
     */
    fun onReturnFromDialogWithAction(screen: SchemeStatSak.EventScreen) {
        screens.updateCurrent(screen, false)
    }

    /**
     * A funnel event on the current screen. Non-null [fields] are kept for that screen; [userId]
     * is the user the event belongs to, when known.
     */
    fun event(
        event: SchemeStatSak.TypeRegistrationItem.EventType,
        fields: ArrayList<SchemeStatSak.RegistrationFieldItem>? = null,
        userId: Long? = null
    ) {
        val screen = screens.current
        if (screen != null && fields != null) {
            fieldsByScreen[screen] = fields
        }
        VKCLogger.d("registration funnel: $event on $screen" + (userId?.let { " for user $it" } ?: ""))
    }
}
