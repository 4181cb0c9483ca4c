/*
 * Checks three ways the app reacts to settings fetched at run time, on a phone-sized Robolectric
 * screen. The first test feeds version JSON into the Firebase Remote Config manager and reads the
 * update decision, with and without a remembered skipped version. The second sets Varioqub flags,
 * reactivates the manager and starts a new activity to see the auth screens change. The third
 * signs in through the keypad, drives an order through OrderViewModel, and compares the exact
 * sequence of event keys that the AppMetricaEvents shadow recorded. Each test puts back the remote
 * values it set in a finally block.
 */
package ru.garrobex.dbz

import android.app.Activity
import android.preference.PreferenceManager
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import com.yandex.varioqub.config.Varioqub
import info.dombezzabot.client.R
import io.appmetrica.analytics.AppMetrica
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.data.Version
import ru.brisarex.dbz.firebase_remote_config.FirebaseRemoteConfigManager
import ru.brisarex.dbz.ui.screen.UpdateType
import ru.brisarex.dbz.utils.AuthEvent
import ru.brisarex.dbz.utils.OrderEvent
import ru.brisarex.dbz.utils.VarioqubManager
import ru.garrobex.dbz.viewmodels.OrderViewModel

/** Remote config (Firebase Remote Config, Varioqub) and the update rule, analytics through AppMetrica. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp", shadows = [RemoteConfigTest.AppMetricaEvents::class])
class RemoteConfigTest {

    /** Notes the events that reach AppMetrica, then lets AppMetrica handle them as usual. */
    @Implements(AppMetrica::class)
    class AppMetricaEvents {
        @ForType(AppMetrica::class)
        interface Real {
            @Static @Direct fun reportEvent(name: String)
        }

        companion object {
            /**
             * Kept in the companion, so it outlives a single test; the order test clears it before
             * it starts. A CopyOnWriteArrayList lets the test thread read it inside waitFor while
             * an event is being appended.
             */
            val events = CopyOnWriteArrayList<String>()

            @Implementation @JvmStatic
            fun reportEvent(name: String) {
                events += name
                reflector(Real::class.java).reportEvent(name)
            }
        }
    }

    /**
     * The Robolectric application; its package info supplies the app version, and its resources
     * supply the AppMetrica id that VarioqubManager.activate is given.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshUi() = Screen.freshUiThread()

    /**
     * setup() takes the activity through create, start and resume, and then the main looper runs
     * until the welcome text appears. waitFor's result is dropped here, so a slow welcome screen
     * only shows up in later assertions.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
        Screen.waitFor { activity.getString(R.string.enter_by_phone) in Screen.texts(activity) }
    }

    /** Clicks [text] once the app's buttons take clicks (they ignore the first 500 ms, by the wall clock). */
    private fun tap(activity: Activity, text: String) {
        Thread.sleep(600)
        Screen.click(activity, text)
    }

    /** Presses the keypad key [key] (the last node showing it). */
    private fun press(activity: Activity, key: Char) {
        // The keypad sits at the bottom, so the last node whose text is exactly the key is taken.
        // If no node matches, last throws and the test fails.
        var node: SemanticsNode? = Screen.nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "$key" } }
        // The text node itself may not be clickable, so the loop climbs to the nearest ancestor
        // that has an OnClick action. If none exists, node becomes null and !! throws.
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Running the looper once lets the click's state change recompose before the next key is
        // pressed.
        ShadowLooper.idleMainLooper()
    }

    /**
     * The VK button is a classic View, not a Compose node, so it is searched depth-first through
     * the view tree rather than through semantics.
     */
    private fun hasVkButton(view: View): Boolean = view is VkFastLoginButton ||
        view is ViewGroup && (0 until view.childCount).any { hasVkButton(view.getChildAt(it)) }

    @Test
    fun remoteVersionsDecideTheUpdate() {
        // versionName is parsed once; the !! fails the test if the manifest gives no version name.
        val appVersion = Version.parse(app.packageManager.getPackageInfo(app.packageName, 0).versionName!!)
        fun fetched(minVersion: String, currentVersion: String) {
            // Replaces the app_version entry with JSON holding both versions, for example min
            // 1.07.009 and current 1.07.009 for the forced case.
            FirebaseRemoteConfig.remoteValues["app_version"] = """{"min_version":"$minVersion","current_version":"$currentVersion"}"""
            // Nothing reaches the manager until activate runs, so each stored value is followed by
            // activation.
            FirebaseRemoteConfigManager.activate()
        }
        // Reads the first value of the preferences flow, blocking, which is the version currently
        // remembered as skipped.
        fun skipped() = runBlocking { Preferences.getLastSkippedVersion(app).first() }
        try {
            // Nothing set: the start activated no version, so no update
            assertTrue(FirebaseRemoteConfigManager.isFetchCompleted.value)
            // No app_version was stored, so with no skipped version the expected decision is null.
            assertNull(FirebaseRemoteConfigManager.getUpdateType(appVersion, null))
            fetched("1.07.009", "1.07.009")
            // With both versions at 1.07.009 the test expects a forced update.
            assertEquals(UpdateType.FORCE_UPDATE, FirebaseRemoteConfigManager.getUpdateType(appVersion, null))
            fetched("1.07.008", "1.08.000")
            // A minimum of 1.07.008 with a current of 1.08.000 is expected to give a soft update.
            assertEquals(UpdateType.SOFT_UPDATE, FirebaseRemoteConfigManager.getUpdateType(appVersion, null))
            // Skipped as the update screen's "later" stores it: remembered until a newer version comes
            runBlocking { Preferences.setLastSkippedVersion(app, FirebaseRemoteConfigManager.getAppVersion()!!.currentVersion) }
            // The remembered skip equals the current 1.08.000, so no update is expected.
            assertNull(FirebaseRemoteConfigManager.getUpdateType(appVersion, skipped()))
            fetched("1.07.008", "1.08.001")
            // A current of 1.08.001 is newer than the skipped 1.08.000, so the soft update comes
            // back.
            assertEquals(UpdateType.SOFT_UPDATE, FirebaseRemoteConfigManager.getUpdateType(appVersion, skipped()))
        } finally {
            // Clearing the values and activating again leaves no app_version behind for the tests
            // that follow.
            FirebaseRemoteConfig.remoteValues.clear()
            FirebaseRemoteConfigManager.activate()
        }
    }

    @Test
    fun varioqubFlagsChangeTheAuthScreens() {
        // The local backend has to run before the app starts, because the phone screen requests a
        // code from it.
        Screen.startStandIns()
        // As started: no VK button, the code comes by call
        var activity = start()
        assertFalse(hasVkButton(activity.window.decorView))
        tap(activity, activity.getString(R.string.enter_by_phone))
        assertTrue(Screen.waitFor { activity.getString(R.string.receive_call) in Screen.texts(activity) })
        assertTrue(activity.getString(R.string.phone_auth_explanation) in Screen.texts(activity))
        try {
            // Merged into the server values and then activated. The activity started before this
            // keeps its screens, so a new one is started to see the flags.
            Varioqub.serverValues += mapOf("vk_auth_enabled" to "true", "phone_auth_method" to "SMS")
            VarioqubManager.activate(app, app.resources.getInteger(R.integer.appmetrica_appid))
            activity = start()
            assertTrue(hasVkButton(activity.window.decorView))
            tap(activity, activity.getString(R.string.enter_by_phone))
            assertTrue(Screen.waitFor { activity.getString(R.string.receive_sms) in Screen.texts(activity) })
            assertTrue(activity.getString(R.string.phone_auth_sms_explanation) in Screen.texts(activity))
        } finally {
            // Both flags are removed and activation runs again, so later activities see the
            // default call method and no VK button.
            Varioqub.serverValues.clear()
            VarioqubManager.activate(app, app.resources.getInteger(R.integer.appmetrica_appid))
        }
    }

    @Test
    fun signInAndOrderEventsReachAppMetrica() {
        Screen.startStandIns()
        // The event list is shared by every test in the JVM, so it is emptied before the first
        // screen reports anything.
        AppMetricaEvents.events.clear()
        val activity = start()
        tap(activity, activity.getString(R.string.enter_by_phone))
        Screen.waitFor { activity.getString(R.string.receive_call) in Screen.texts(activity) }
        "9009000011".forEach { press(activity, it) }
        tap(activity, activity.getString(R.string.receive_call))
        Screen.waitFor { activity.getString(R.string.accept_by_call) in Screen.texts(activity) }
        // The backend writes the code it sent to its log, and that code is read back for the full
        // number 79009000011.
        Screen.signInCode("79009000011").forEach { press(activity, it) }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // A stored token is the sign that sign-in finished; the draft request below needs it.
        assertTrue(Screen.waitFor { prefs.getString("TOKEN", null) != null })

        // An order drafted as the app drafts it, then published and deleted through the screens' view model
        val request = Request.Builder().url(System.getProperty("dbz.api.url") + "customer/orders/g-79009000011/draft")
            .header("Authorization", "Bearer " + prefs.getString("TOKEN", null))
            .put("""{"works":[{"id":"work-1","amount":1}],"address":"г Уфа, ул Ленина, д 1"}""".toRequestBody("application/json".toMediaType())).build()
        // The draft is made over HTTP with the same token and body shape the app sends. check
        // throws if the backend refuses it, so the view-model steps never run on a missing order.
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) }
        // A ViewModelProvider scoped to the activity returns the same OrderViewModel instance the
        // activity's screens get.
        val orders = ViewModelProvider(activity)[OrderViewModel::class.java]
        orders.getOrder("g-79009000011")
        // Publishing acts on currentOrder, so the test waits until the order has loaded.
        Screen.waitFor { orders.currentOrder.value?.id == "g-79009000011" }
        orders.publishOrder({}, {})
        Screen.waitFor { OrderEvent.CREATED.key in AppMetricaEvents.events }
        orders.deleteOrder("g-79009000011") {}
        Screen.waitFor { OrderEvent.CANCELLED.key in AppMetricaEvents.events }

        // assertEquals on lists checks both content and order: the four auth events, then created
        // and cancelled, with no extra event in between.
        assertEquals(listOf(AuthEvent.STARTED_AUTH_BY_PHONE, AuthEvent.STARTED_ENTERING_PHONE_NUMBER, AuthEvent.REQUESTED_CALL,
            AuthEvent.LOGGED_IN).map { it.key } + listOf(OrderEvent.CREATED, OrderEvent.CANCELLED).map { it.key }, AppMetricaEvents.events)
    }
}
