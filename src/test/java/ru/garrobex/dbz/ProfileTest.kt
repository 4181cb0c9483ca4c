/*
 * Drives the signed-in customer's profile screens under Robolectric by finding and clicking
 * Compose semantics nodes, then checks each change both on screen and in the profile the backend
 * returns over HTTP. Each test signs a phone number in, may seed backend data with the token,
 * builds MainActivity and lets openProfile bring it to the profile tab. The top-level helpers at
 * the end do the interaction: topNodes picks the showing dialog's window or else the activity's,
 * press and tap click after a wall-clock pause, and waitUntil and expect poll by advancing the
 * main looper and redrawing the windows. The token field links openProfile to profile(), so
 * profile() only works once openProfile has run.
 */
package ru.garrobex.dbz

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.preference.PreferenceManager
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import info.dombezzabot.client.R
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import ru.brisarex.dbz.firebase_remote_config.FirebaseRemoteConfigManager
import ru.brisarex.dbz.viewmodels.NotificationViewModel

/** The customer's own profile, from the profile tab of a signed-in start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    /**
     * Set by openProfile and read by profile() and by tests that call standIn; as a lateinit it
     * throws if read before openProfile.
     */
    private lateinit var token: String

    /**
     * Calls Screen.freshUiThread before every test.
     */
    @Before
    fun freshUi() = Screen.freshUiThread()

    /** Signs [phone] in, runs [before] with the token, starts the app and opens the profile tab. */
    private fun openProfile(phone: String, before: (String) -> Unit = {}): MainActivity {
        // Screen.signIn runs before the activity exists, so MainActivity starts from whatever
        // state signIn leaves.
        token = Screen.signIn(phone)
        // Runs before MainActivity is built, so backend data it creates, such as published orders,
        // already exists when the app first loads.
        before(token)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = activity.getString(R.string.my_profile)
        // Only waits: waitUntil returns false on timeout without failing, so a missing tab shows
        // up in the click that follows.
        waitUntil(activity) { tab in Screen.texts(activity) }
        Screen.click(activity, tab)
        // The logout label is the sign that the profile tab is showing; expect fails with the
        // screen's texts if it never appears.
        expect(activity) { activity.getString(R.string.logout) in Screen.texts(activity) }
        return activity
    }

    /**
     * Fetches the profile from the backend on every call, so assertions see the server's state
     * rather than what the UI shows.
     */
    private fun profile() = JSONObject(standIn(token, "GET", "profile"))

    @Test
    fun editName() {
        val activity = openProfile("79008100001")
        Screen.click(activity, activity.getString(R.string.your_name))
        waitUntil(activity) { activity.getString(R.string.personal_info) in Screen.texts(activity) }
        // Index 0 is the first text field on the personal info screen; the second field, index 1,
        // is typed into further down.
        Screen.type(activity, 0, "Ольга")
        press(activity, activity.getString(R.string.save))
        expect(activity) { Screen.texts(activity).containsAll(listOf("Ольга", activity.getString(R.string.logout))) }
        Screen.click(activity, "Ольга")
        waitUntil(activity) { activity.getString(R.string.personal_info) in Screen.texts(activity) }
        Screen.type(activity, 0, "Анна")
        Screen.type(activity, 1, "Смирнова")
        press(activity, activity.getString(R.string.save))
        // The profile list shows the first name plus the initial of the last name, so both fields
        // must have reached the screen.
        expect(activity) { "Анна С." in Screen.texts(activity) }
        // The backend stores first and last name separately; they are joined with a space only for
        // the comparison.
        assertEquals("Анна Смирнова", profile().let { it.getString("firstname") + " " + it.getString("lastname") })
    }

    @Test
    fun addEmailMalformedGetsTheError() {
        val activity = openProfile("79008100002")
        Screen.click(activity, activity.getString(R.string.email))
        waitUntil(activity) { activity.getString(R.string.done) in Screen.texts(activity) }
        Screen.type(activity, 0, "anna@example")
        press(activity, activity.getString(R.string.done))
        // The backend rejects an address without a domain suffix, and the app shows the generic
        // server error toast instead of a field message.
        expect(activity) { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_server) }
        // The failed attempt must leave no email key on the backend profile.
        assertFalse(profile().has("email"))

        // The email screen stays open after the failure, so the same field at index 0 is typed
        // into again.
        Screen.type(activity, 0, "anna@example.ru")
        press(activity, activity.getString(R.string.done))
        expect(activity) { "anna@example.ru" in Screen.texts(activity) }
        assertEquals("anna@example.ru", profile().getString("email"))
    }

    @Test
    fun changeCity() {
        val activity = openProfile("79008100003")
        Screen.click(activity, activity.getString(R.string.city))
        waitUntil(activity) { "Казань" in Screen.texts(activity) }
        Screen.click(activity, "Казань")
        expect(activity) { "Казань" in Screen.texts(activity) && activity.getString(R.string.logout) in Screen.texts(activity) }
        // The backend records the chosen city by its id, so the check is on the id rather than the
        // shown name.
        assertEquals("city-2", profile().getJSONObject("city").getString("id"))
    }

    @Test
    fun notificationsInboxPagesAndReadsAll() {
        // Seven published orders bring three responses each: 21 notifications plus the welcome one.
        val activity = openProfile("79008100004") { token ->
            repeat(7) {
                standIn(token, "PUT", "customer/orders/n4-$it/draft", """{"works":[{"id":"work-1","amount":1}]}""")
                standIn(token, "POST", "customer/orders/n4-$it/publish", "{}")
            }
        }
        // The badge shows 22, the 21 responses plus the welcome notification; clicking that number
        // opens the inbox.
        waitUntil(activity) { "22" in Screen.texts(activity) }
        Screen.click(activity, "22")
        val inbox = ViewModelProvider(activity)[NotificationViewModel::class.java]
        // Opening the inbox marks everything read, so the backend's unread count falls to 0 while
        // the first page shows.
        waitUntil(activity) { "Новый отклик" in Screen.texts(activity) && standIn(token, "GET", "notifications/unread-count") == "0" }
        // Repeats the same condition as the wait above, giving one more polling window and failing
        // with the screen's texts if it still does not hold.
        expect(activity) { "Новый отклик" in Screen.texts(activity) && standIn(token, "GET", "notifications/unread-count") == "0" }
        // The first page holds 20 of the 22 notifications.
        assertEquals(20, inbox.notifications.value.size)

        // Scrolling down to the last row (rows: a spacer, 20 notifications, a spacer) loads the next page.
        Screen.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(21)
        // The second page brings the remaining two, for 22 in all.
        waitUntil(activity) { inbox.notifications.value.size == 22 }
        // The next page's rows show: at the list's end stands the oldest notification.
        Screen.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100000f)
        // The welcome notification is the oldest, so it can only be on screen once the list end is
        // shown.
        expect(activity) { "Добро пожаловать!" in Screen.texts(activity) }
    }

    @Test
    fun avatarIsSetAndDeletedAndTheBadgeCountsTheUnread() {
        // A published order brings three responses: three notifications plus the welcome one.
        val activity = openProfile("79008000103") { token ->
            standIn(token, "PUT", "customer/orders/b3-1/draft", """{"works":[{"id":"work-1","amount":1}]}""")
            standIn(token, "POST", "customer/orders/b3-1/publish", "{}")
        }
        // The unread count is compared as the raw response body: three responses plus the welcome
        // notification give "4".
        val unread = standIn(token, "GET", "notifications/unread-count")
        assertEquals("4", unread)
        // The badge on the profile shows the same count the backend reports.
        expect(activity) { unread in Screen.texts(activity) }

        val noPhoto = activity.getString(R.string.no_photo_placeholder)
        // The avatar tile is the first node that is clickable, has no child with text and is wider
        // than 60 dp.
        tap(topNodes(activity).first { it.isPicture() })
        press(activity, activity.getString(R.string.choose_from_gallery))
        // Screen.pickFromGallery supplies the chosen image to the app.
        Screen.pickFromGallery(activity)
        // The no-photo placeholder text vanishes once an avatar is set.
        expect(activity) { noPhoto !in Screen.texts(activity) }
        // The backend now holds a non-empty avatarUrl.
        assertTrue(profile().getString("avatarUrl").isNotEmpty())

        tap(topNodes(activity).first { it.isPicture() })
        press(activity, activity.getString(R.string.delete_photo))
        expect(activity) { noPhoto in Screen.texts(activity) }
        // Deleting the photo removes the avatarUrl key altogether rather than leaving it empty.
        assertFalse(profile().has("avatarUrl"))
    }

    @Test
    fun aboutScreenUpdateCheckWithoutPlayStore() {
        val activity = openProfile("79008100005")
        Screen.click(activity, activity.getString(R.string.about))
        waitUntil(activity) { activity.getString(R.string.check_updates) in Screen.texts(activity) }
        // The about screen formats the app's version through v_template; the test expects this
        // exact version.
        assertTrue(activity.getString(R.string.v_template, "1.07.008") in Screen.texts(activity))
        press(activity, activity.getString(R.string.check_updates))
        // With no Play Store under Robolectric the update check fails and the app shows the
        // check_update_fail toast.
        expect(activity) { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.check_update_fail) }
    }

    @Test
    fun deleteAccount() {
        val activity = openProfile("79008100006")
        Screen.click(activity, activity.getString(R.string.your_name))
        waitUntil(activity) { activity.getString(R.string.personal_info) in Screen.texts(activity) }
        // Robolectric hands the window insets to no view: Compose would take the keyboard for shown and hide the button.
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).dispatchApplyWindowInsets(activity.window.decorView.rootWindowInsets)
        waitUntil(activity) { activity.getString(R.string.delete_own_profile) in Screen.texts(activity) }
        press(activity, activity.getString(R.string.delete_own_profile))
        // The deletion confirmation opens as a dialog, so its title is looked for in the topmost
        // window only.
        waitUntil(activity) { activity.getString(R.string.profile_deletion) in topNodes(activity).map { it.text() } }
        press(activity, activity.getString(R.string.delete))
        expect(activity) { activity.getString(R.string.enter_by_phone) in Screen.texts(activity) }
        // After deletion the old token is refused: standIn throws an IllegalStateException whose
        // message is the status code, and runCatching yields it as "401".
        assertEquals("401", runCatching { standIn(token, "GET", "profile") }.exceptionOrNull()?.message)
    }

    @Test
    fun logOut() {
        val activity = openProfile("79008100007")
        press(activity, activity.getString(R.string.logout))
        // The logout confirmation is a dialog, looked for in the topmost window.
        waitUntil(activity) { activity.getString(R.string.logout_confirm) in topNodes(activity).map { it.text() } }
        press(activity, activity.getString(R.string.ok))
        expect(activity) { activity.getString(R.string.enter_by_phone) in Screen.texts(activity) }
        // Logging out removes TOKEN from the default shared preferences.
        assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("TOKEN", null))
    }

    @Test
    fun aRefusedTokenShowsTheErrorAndSignsOut() {
        // Signs in so that the backend account exists; the stored token is then overwritten.
        Screen.signIn("79008100009")
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // commit() writes synchronously, so MainActivity reads the refused token as soon as it
        // starts.
        prefs.edit().putString("TOKEN", "expired").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil(activity) { activity.getString(R.string.error) in topNodes(activity).map { it.text() } }
        // The error dialog shows its button label in upper case, so the OK string is upper-cased
        // before matching.
        press(activity, activity.getString(R.string.ok).uppercase())
        expect(activity) { activity.getString(R.string.enter_by_phone) in Screen.texts(activity) }
        // Dismissing the error signs out and clears TOKEN.
        assertNull(prefs.getString("TOKEN", null))
    }

    @Test
    fun forcedAndSoftUpdateScreens() {
        Screen.signIn("79008100008")
        try {
            // min_version is above the app's version, so the update screen is the forced one, with
            // no skip button.
            FirebaseRemoteConfig.remoteValues["app_version"] = """{"min_version":"1.07.009","current_version":"1.08.000"}"""
            FirebaseRemoteConfigManager.activate()
            var activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val update = activity.getString(R.string.update_available)
            waitUntil(activity) { update in Screen.texts(activity) }
            assertTrue(Screen.texts(activity).containsAll(listOf(update, activity.getString(R.string.force_update_subtitle))))
            assertFalse(activity.getString(R.string.skip_update_app) in Screen.texts(activity))

            // min_version now equals the version the about screen shows while current_version is
            // newer, so the soft update screen with a skip button appears.
            FirebaseRemoteConfig.remoteValues["app_version"] = """{"min_version":"1.07.008","current_version":"1.08.000"}"""
            FirebaseRemoteConfigManager.activate()
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitUntil(activity) { update in Screen.texts(activity) }
            assertTrue(activity.getString(R.string.soft_update_subtitle) in Screen.texts(activity))
            press(activity, activity.getString(R.string.skip_update_app))
            // Skipping the soft update lands on the main screen with the profile tab.
            expect(activity) { activity.getString(R.string.my_profile) in Screen.texts(activity) }
        } finally {
            // Clears the remote values and activates again so that later tests start from the
            // defaults, even if an assertion above failed.
            FirebaseRemoteConfig.remoteValues.clear()
            FirebaseRemoteConfigManager.activate()
        }
    }
}

/**
 * Compose's UI dispatcher and the Choreographer outlive a test, while the main looper drops what was
 * posted: the dispatcher would wait forever for its dropped callback, and the Choreographer would drop
 * frames older than its last one (the clock starts anew).
 */
/** Calls the backend stand-in as the customer with [token]; the body of the answer, or a failure with the status code. */
internal fun standIn(token: String, method: String, path: String, json: String? = null): String =
    OkHttpClient().newCall(Request.Builder().url(System.getProperty("dbz.api.url") + path).header("Authorization", "Bearer $token")
        .method(method, json?.toRequestBody()).build()).execute().use {
        // A failed call throws an IllegalStateException whose message is the status code as text.
        check(it.isSuccessful) { it.code }
        // Reads the whole body into a string before use closes the response.
        it.body!!.string()
    }

/** Semantics nodes of the topmost window (the dialog showing, else the activity's), in order. */
internal fun topNodes(activity: Activity): List<SemanticsNode> {
    // The latest dialog counts only while it is still showing; otherwise the activity's window is
    // searched.
    val window = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window
    return Screen.nodes(activity, window.decorView)
}

/** Taps the last node of the topmost window that shows [text]. */
internal fun press(activity: Activity, text: String) = tap(topNodes(activity).last { it.text() == text })

/**
 * Joins all Text entries with the default ", " separator and gives an empty string when the node
 * has no Text.
 */
internal fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

/** A clickable picture tile: no text, larger than a toolbar icon button. */
internal fun SemanticsNode.isPicture() = config.getOrNull(SemanticsActions.OnClick) != null &&
    children.none { it.text().isNotEmpty() } && size.width > 60 * layoutInfo.density.density

/**
 * Like Screen.waitFor, with the clock moving (animations, delays) and the windows drawn (after a run's
 * first test, Compose's changes bring no layout pass of their own).
 */
internal fun waitUntil(activity: Activity, done: () -> Boolean): Boolean {
    // Only the activity's window size matters: the bitmap takes its width and height.
    val view = activity.window.decorView
    // Created lazily, on first draw, and guarded by view.width > 0 on the drawing line, because a
    // bitmap with zero width or height cannot be created.
    val canvas by lazy { Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) }
    // 200 rounds of 20 ms looper time plus a 30 ms sleep: about 4 s of looper time and at least 6
    // s of wall time before giving up.
    repeat(200) {
        // Advances the main looper's clock by 20 ms and runs what falls due, so animations and
        // delayed posts move on.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        // Drawing the activity window and any showing dialog forces the layout and draw passes
        // that Compose changes need before their nodes update.
        if (view.width > 0) listOfNotNull(activity.window, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window)
            .forEach { it.decorView.draw(canvas) }
        // Checks after each step, so it returns as soon as the condition holds.
        if (done()) return true
        Thread.sleep(30)
    }
    // Timing out is not a failure here; expect turns it into one.
    return false
}

/** Fails with the screen's texts unless [done] comes to hold (see [waitUntil]). */
internal fun expect(activity: Activity, done: () -> Boolean) {
    // On timeout the failure message lists the texts on screen.
    if (!waitUntil(activity, done)) fail(Screen.texts(activity).toString())
}

/** Clicks [node], or the nearest clickable node around it, once the buttons' 500 ms guard (by the wall clock) is over. */
internal fun tap(node: SemanticsNode) {
    // 600 ms covers the buttons' 500 ms wall-clock guard against repeated clicks.
    Thread.sleep(600)
    // Walks from the node up through its parents to the first one with an OnClick action; with
    // none in the chain, first throws NoSuchElementException.
    generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!.invoke()
    // Runs the work the click posted before the caller checks the result.
    ShadowLooper.idleMainLooper()
}
