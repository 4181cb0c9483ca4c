/*
 * Drives sign-in and the first run through the real MainActivity on a local backend, pressing
 * Compose nodes found by their text or content description. The phone tests type digits on the
 * keypad, read the sent code from the backend's log, and check the stored token, user id and
 * backend profile. The other tests follow the permission and city screens, a wrong SMS code, the
 * worker link, and VK ID sign-in, where the browser is played by plain HTTP and an intent handed
 * back to the app. Remote flags set with Varioqub are cleared again after use.
 */
package ru.garrobex.dbz

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import com.yandex.varioqub.config.Varioqub
import info.dombezzabot.client.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.utils.VarioqubManager

/**
 * Sign-in and the first run from the program's start, as a new user goes. A phone-sized
 * screen, so the whole digit keypad shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class SignInTest {
    /**
     * The UI dispatcher and Choreographer outlive each test while the looper starts again, so they
     * are reset before every test.
     */
    @Before
    fun freshUi() = Screen.freshUiThread()

    @Test
    fun newUserSignsInByPhoneAndCallCode() {
        val activity = start()
        requestCode(activity, "9005000001", R.string.receive_call)
        assertTrue(Screen.waitFor { activity.getString(R.string.accept_by_call) in Screen.texts(activity) })
        // The screen shows the number it is calling, so the ten typed digits are expected
        // formatted as +7 900 500-00-01.
        assertTrue(Screen.texts(activity).any { "+7 900 500-00-01" in it })
        enterCode(activity, Screen.signInCode("79005000001"))

        // Signed in: token and user stored, the auth screens left (notifications are on, so on to location).
        assertTrue(Screen.waitFor { activity.getString(R.string.allow_geolocation) in Screen.texts(activity) })
        // The profile comes from the backend with the token the app stored, so a matching phone
        // shows that the stored token belongs to this user.
        val profile = profile()
        assertEquals("79005000001", profile.getString("phone"))
        assertEquals(profile.getString("id"), Preferences.getUserId())
        assertEquals("79005000001", Repository.getUser(profile.getString("id"))?.phone)
    }

    @Test
    fun afterSignInPermissionsAndCityLeadToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // With notifications off, the notifications screen appears after sign-in; the first test,
        // with them on, goes straight to location.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = start()
        requestCode(activity, "9005000002", R.string.receive_call)
        assertTrue(Screen.waitFor { activity.getString(R.string.accept_by_call) in Screen.texts(activity) })
        enterCode(activity, Screen.signInCode("79005000002"))

        assertTrue(Screen.waitFor { activity.getString(R.string.allow_notifications) in Screen.texts(activity) })
        tap(activity, activity.getString(R.string.allow))
        // Allow does not grant anything in place; it opens the app's notification settings, and
        // the test only reads that intent.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        tap(activity, activity.getString(R.string.skip))

        // The system dialog is played by granting what the app asked for.
        assertTrue(Screen.waitFor { activity.getString(R.string.allow_geolocation) in Screen.texts(activity) })
        assertFalse(topNodes(activity).any { it.text() == activity.getString(R.string.location_forbidden) })
        tap(activity, activity.getString(R.string.allow))
        // The permission dialog is replaced by reading the last request, granting the permission
        // on the application and delivering the result to the activity by hand.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Once location is granted, the city list shows.
        assertTrue(Screen.waitFor { "Уфа" in Screen.texts(activity) })
        // Typing into the first text field filters the list, so a city outside the filter has to
        // disappear.
        Screen.type(activity, 0, "каз")
        assertFalse("Уфа" in Screen.texts(activity))
        tap(activity, "Казань")
        assertTrue(Screen.waitFor { activity.getString(R.string.how_to_help_you) in Screen.texts(activity) })
        assertTrue("Казань" in Screen.texts(activity))
        // The backend profile proves that choosing Kazan saved city-2.
        assertEquals("city-2", profile().getJSONObject("city").getString("id"))
    }

    @Test
    fun wrongSmsCodeIsRefusedAndReturningCustomerWithCitySkipsTheCityScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Creates the customer on the backend with city-3 already set; clearing the preferences
        // then signs the app out while the backend keeps the user.
        Screen.signIn("79005000003", "city-3")
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        // Activation reads the map at this point, so clearing it right after still leaves SMS
        // active for this run.
        Varioqub.serverValues["phone_auth_method"] = "SMS" // the code comes by SMS (the next test's App fetches anew)
        VarioqubManager.activate(app, app.resources.getInteger(R.integer.appmetrica_appid))
        Varioqub.serverValues.clear()
        val activity = start()
        requestCode(activity, "9005000003", R.string.receive_sms)
        assertTrue(Screen.waitFor { activity.getString(R.string.code_from_sms) in Screen.texts(activity) })
        val code = Screen.signInCode("79005000003")
        // Each digit d becomes (d + 1) mod 10, for example 4907 becomes 5018, so every digit
        // differs from the real code.
        enterCode(activity, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        // There is no state to wait for when the code is refused, so the looper runs for about one
        // second before the checks.
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() } // the stand-in's answer
        assertNull(Preferences.getToken())
        assertTrue(activity.getString(R.string.code_from_sms) in Screen.texts(activity))

        clickDescribed(activity, "") // the keypad's delete key clears the code
        enterCode(activity, code)
        // With a city already set, skipping location leads straight to the main screen, which
        // shows that city.
        assertTrue(Screen.waitFor { activity.getString(R.string.allow_geolocation) in Screen.texts(activity) })
        tap(activity, activity.getString(R.string.skip))
        assertTrue(Screen.waitFor { activity.getString(R.string.how_to_help_you) in Screen.texts(activity) })
        assertTrue("Москва" in Screen.texts(activity))
        assertEquals("city-3", profile().getJSONObject("city").getString("id"))
    }

    @Test
    fun workerIsSentToTheWorkerAppInTheMarket() {
        val activity = start()
        tap(activity, activity.getString(R.string.i_am_worker))
        assertTrue(Screen.waitFor { activity.getString(R.string.for_masters) in Screen.texts(activity) })
        // The store badge is found by its content description, and clicking it is expected to
        // start a view intent for the worker app's store page.
        clickDescribed(activity, activity.getString(R.string.google_play_attribution))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=info.dombezzabot.worker", intent.dataString)
    }

    /** VK ID's web sign-in hands a silent token back to the app, and the backend takes each token once. */
    @Test
    fun vkIdSignsInANewCustomerAndAUsedTokenIsRefused() {
        // VK sign-in is enabled only for this test; the finally block removes the flag and
        // activates again.
        val app = RuntimeEnvironment.getApplication()
        Varioqub.serverValues += mapOf("vk_auth_enabled" to "true")
        VarioqubManager.activate(app, app.resources.getInteger(R.integer.appmetrica_appid))
        try {
            var activity = start()
            // The button is a classic View, so a plain performClick starts the sign-in.
            vkButton(activity.window.decorView)!!.performClick()
            // The browser: VK ID's page from the VK stand-in, its form posted, the redirect handed to the app
            val page = shadowOf(app).nextStartedActivity.dataString!!
            // Redirects are not followed, so the Location header of the form's answer can be read.
            val http = OkHttpClient.Builder().followRedirects(false).build()
            val html = http.newCall(Request.Builder().url(page).build()).execute().use { it.body!!.string() }
            // Every name and value pair in the page's HTML inputs is copied into the form, the way
            // a browser would submit it.
            val form = FormBody.Builder().apply { Regex("name=\"(\\w+)\" value=\"([^\"]*)\"").findAll(html).forEach { add(it.groupValues[1], it.groupValues[2]) } }
            // The form is posted to the page address without its query, and the redirect target is
            // kept for handing back to the app.
            val redirect = http.newCall(Request.Builder().url(page.substringBefore("?")).post(form.build()).build()).execute().use { it.header("Location")!! }
            // Resolves which activity handles the redirect as a browsable view intent and starts
            // it with that intent, the way a browser return would.
            fun browserHandsBack() {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).addCategory(Intent.CATEGORY_BROWSABLE)
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name) as Class<Activity>, intent).setup()
            }
            browserHandsBack()
            assertTrue(Screen.waitFor { activity.getString(R.string.allow_geolocation) in Screen.texts(activity) })
            val profile = profile()
            assertEquals("Иван", profile.getString("firstname"))
            assertEquals(profile.getString("id"), Preferences.getUserId())

            // Signed out, the same silent token again: the backend refuses it and the welcome screen stays
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
            activity = start()
            // The same redirect carries the same token, which the backend refuses the second time.
            browserHandsBack()
            // No screen change is expected, so the test waits a fixed second before checking that
            // no token was stored.
            Thread.sleep(1000)
            ShadowLooper.idleMainLooper()
            assertNull(Preferences.getToken())
            assertTrue(activity.getString(R.string.enter_by_phone) in Screen.texts(activity))
        } finally {
            Varioqub.serverValues.clear()
            VarioqubManager.activate(app, app.resources.getInteger(R.integer.appmetrica_appid))
        }
    }

    /**
     * Depth-first over the view tree; returns the first VK button found, or null if there is none.
     */
    private fun vkButton(view: View): VkFastLoginButton? = view as? VkFastLoginButton ?:
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { vkButton(group.getChildAt(it)) } }

    /**
     * Starts the local backend if needed, runs the activity through setup, and fails the test
     * unless the welcome screen appears.
     */
    private fun start(): Activity {
        Screen.startStandIns()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Screen.waitFor { activity.getString(R.string.enter_by_phone) in Screen.texts(activity) })
        return activity
    }

    /** Welcome screen → phone screen: types the ten digits after +7 on the keypad and asks for the code. */
    private fun requestCode(activity: Activity, digits: String, button: Int) {
        tap(activity, activity.getString(R.string.enter_by_phone))
        assertTrue(Screen.waitFor { activity.getString(button) in Screen.texts(activity) })
        digits.forEach { press(activity, it.toString()) }
        tap(activity, activity.getString(button))
    }

    /**
     * Presses each character of the code in turn as a keypad key.
     */
    private fun enterCode(activity: Activity, code: String) = code.forEach { press(activity, it.toString()) }

    /** Clicks [text] after a user's pause (BaseButton ignores clicks within 500 ms of showing). */
    private fun tap(activity: Activity, text: String) {
        Thread.sleep(600)
        Screen.click(activity, text)
    }

    /** The profile the backend stand-in holds for the token the app stored. */
    private fun profile() = OkHttpClient().newCall(Request.Builder().url(System.getProperty("dbz.api.url") + "profile")
        .header("Authorization", "Bearer ${Preferences.getToken()}").build()).execute().use { JSONObject(it.body!!.string()) }

    /** Presses the last node showing exactly [text] (the keypad sits at the bottom). */
    private fun press(activity: Activity, text: String) =
        clickNode(nodes(activity).last { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })

    /**
     * Takes the last node whose content description list contains the description exactly.
     */
    private fun clickDescribed(activity: Activity, description: String) =
        clickNode(nodes(activity).last { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })

    /**
     * Climbs from the node to the first ancestor that has an OnClick action, clicks it, and runs
     * the looper once. If no ancestor has one, !! throws.
     */
    private fun clickNode(start: SemanticsNode) {
        var node: SemanticsNode? = start
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = Screen.nodes(activity)
}
