/*
 * Tests the app's push handling and deep links under Robolectric by handing messages straight to
 * DbzClientFirebaseService and starting MainActivity with prepared intents. The push helper
 * registers a temporary local receiver for two actions, delivers a message, idles the main looper
 * so the broadcasts arrive, and returns the intents it caught. The notifications and badge
 * properties read the system notification list and the stored badge count afresh on each access,
 * so their values are cumulative within a test. api and publishedOrder talk to the backend over
 * HTTP to create orders and read what the app sent it.
 */
package ru.garrobex.dbz

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.preference.PreferenceManager
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.yandex.metrica.push.YandexMetricaPush
import kotlin.coroutines.ContinuationInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
import org.robolectric.util.ReflectionHelpers
import ru.brisarex.dbz.core.NotificationBadge
import ru.brisarex.dbz.viewmodels.AuthViewModel

/** Push notifications and the FCM token, deep links. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class PushAndLinksTest {
    /**
     * The Robolectric application serves both as the context for services and preferences and as
     * the LocalBroadcastManager owner.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One client shared by every api call in a test instance.
     */
    private val http = OkHttpClient()

    private fun api(token: String?, method: String, path: String, body: String? = null): String {
        // A null token is sent as the literal "Bearer null"; the token-lookup endpoint is reached
        // that way.
        val request = Request.Builder().url(System.getProperty("dbz.api.url") + path).header("Authorization", "Bearer $token")
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        // Only non-GET calls must succeed; a GET returns its body whatever the status, which lets
        // polling read a record that may not exist yet.
        return http.newCall(request).execute().use { check(it.isSuccessful || method == "GET") { it.toString() }; it.body!!.string() }
    }

    /** A published order of the signed-in customer, made as the app makes it: a draft, then publish. */
    private fun publishedOrder(token: String, draftId: String): JSONObject {
        // The draft response carries the order id that publish needs.
        val id = JSONObject(api(token, "PUT", "customer/orders/$draftId/draft",
            """{"works":[{"id":"work-1","amount":1}],"address":"г Уфа, ул Ленина, д 1","comment":"Течёт кран"}""")).getString("id")
        // Publishing takes an empty body and answers with the order, including its number.
        return JSONObject(api(token, "POST", "customer/orders/$id/publish", ""))
    }

    /** Hands a push with [data] to the app's messaging service; returns the local broadcasts it sent. */
    private fun push(vararg data: Pair<String, String>): List<Intent> {
        val sent = mutableListOf<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { sent += intent }
        }
        val broadcasts = LocalBroadcastManager.getInstance(app)
        // Only these two actions are caught; other local broadcasts are not counted.
        broadcasts.registerReceiver(receiver, IntentFilter("new_order_response").apply { addAction("new_order_chat_message") })
        // A new service instance handles each push.
        Robolectric.buildService(DbzClientFirebaseService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("x").setData(mapOf(*data)).build())
        // Local broadcasts are delivered from the main looper, so it must run before the receiver
        // is unregistered.
        ShadowLooper.idleMainLooper()
        broadcasts.unregisterReceiver(receiver)
        return sent
    }

    @Before
    fun freshUi() = Screen.freshUiThread()

    /**
     * Every notification posted so far in the test, not just the latest.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * The badge count the app stores in prefsMain, 0 when nothing is stored.
     */
    private val badge get() = app.getSharedPreferences("prefsMain", Context.MODE_PRIVATE).getInt("badge", 0)

    @Test
    fun pushShowsNotificationThatOpensTheOrderAndTokenGoesToBackend() {
        val token = Screen.signIn("79009000001")
        val order = publishedOrder(token, "g-79009000001")
        val id = order.getString("id")

        val sent = push("type" to "new_order_response", "orderId" to id, "title" to "Новый отклик", "message" to "Мастер откликнулся")
        // single() also asserts that exactly one notification was posted.
        val notification = notifications.single()
        assertEquals("Новый отклик", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf("new_order_response" to id), sent.map { it.action to it.getStringExtra("orderId") })
        // A new order response counts once on the badge.
        assertEquals(1, badge)
        assertTrue(NotificationBadge.initied)

        // Opened: the notification's intent starts MainActivity, which shows the order
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        // The order screen's title is "Заказ № " followed by the order's number.
        val title = "Заказ № " + order.getString("number")
        assertTrue(Screen.texts(activity).toString(), Screen.waitFor { title in Screen.texts(activity) })

        // No Firebase here, so the token is handed to the view model as MainActivity's listener does
        ViewModelProvider(activity)[AuthViewModel::class.java].sendFirebaseToken("fcm-79009000001")
        // USER_ID identifies the customer whose push token the backend recorded.
        val userId = PreferenceManager.getDefaultSharedPreferences(app).getString("USER_ID", null)
        // The backend answers with the token as a JSON string, quotes included.
        assertTrue(Screen.waitFor { api(null, "GET", "__standin/push-tokens/$userId") == "\"fcm-79009000001\"" })
    }

    @Test
    fun pushTypeDecidesBroadcastAndBadge() {
        Screen.signIn("79009000002")
        // A chat message push is broadcast under its own action with its order id.
        assertEquals(listOf("new_order_chat_message" to "o-1"), push("type" to "new_order_chat_message", "orderId" to "o-1", "title" to "Сообщение")
            .map { it.action to it.getStringExtra("orderId") })
        // A new order is shown but neither counted on the badge nor broadcast
        assertEquals(emptyList<Intent>(), push("type" to "new_order", "orderId" to "o-2", "title" to "Новый заказ"))
        // Two notifications so far, one for the chat message and one for the new order.
        assertEquals(2, notifications.size)
        // Only the chat message counted on the badge.
        assertEquals(1, badge)
        // An AppMetrica push goes to AppMetrica alone
        val before = YandexMetricaPush.receivedPushes.size
        // The yamp key sends the push to YandexMetricaPush, with no broadcast even though the type
        // would otherwise produce one.
        assertEquals(emptyList<Intent>(), push("yamp" to "{}", "type" to "new_order_response", "orderId" to "o-3"))
        // No notification was added for it.
        assertEquals(2, notifications.size)
        // YandexMetricaPush recorded exactly one more push.
        assertEquals(before + 1, YandexMetricaPush.receivedPushes.size)
    }

    @Test
    fun deepLinksOpenTheOrderAndTheWorker() {
        // The order is created before any link is opened so that the order link has something to
        // show.
        val order = publishedOrder(Screen.signIn("79009000003"), "g-79009000003")
        fun open(link: String) = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

        val worker = open("https://app.example/worker?id=worker-1")
        // A worker link opens that worker's profile, whose name shows in the short form.
        assertTrue(Screen.texts(worker).toString(), waitUntil(worker) { "Иван П." in Screen.texts(worker) })

        val details = open("https://orders.example/order?id=" + order.getString("id"))
        val title = "Заказ № " + order.getString("number")
        // An order link opens the order screen titled with the order's number.
        assertTrue(Screen.texts(details).toString(), waitUntil(details) { title in Screen.texts(details) })
    }
}
