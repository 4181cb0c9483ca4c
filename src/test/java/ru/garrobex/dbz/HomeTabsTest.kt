/*
 * Robolectric tests that sign a customer in against the test backend, start the app through Steps
 * and read the screen through Compose semantics texts. The orders test also creates orders over
 * HTTP with the customer's bearer token, before and during the run. It then scrolls and pulls down
 * by hand to reach a later page and to refresh. The tall w360dp-h1400dp configuration puts more of
 * each list on screen.
 */
package ru.garrobex.dbz

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import android.os.SystemClock
import android.view.MotionEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The tabs of the main screen of a signed-in customer: services, orders, profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
class HomeTabsTest {
    @Before
    fun freshUi() = Screen.freshUiThread()

    @Test
    fun servicesTabShowsTheCatalogueAndOpensACategory() {
        // Sign-in comes before Steps.start, so the app opens on the signed-in home screen rather
        // than the welcome screen.
        Screen.signIn("79006000010")
        val a = Steps.start()
        val home = Steps.shown(a)
        assertTrue(home.toString(), home.containsAll(listOf("Каталог услуг, Уфа", "Сантехника", "Электрика", "Уборка")))

        Steps.tap(a, "Электрика")
        val sub = Steps.shown(a)
        assertTrue(sub.toString(), sub.containsAll(listOf("Электрика", "Розетки и выключатели", "Освещение")))
        // Смесители и краны belongs under Сантехника (see OrderCreationTest), so it must not
        // appear inside Электрика.
        assertFalse(sub.toString(), "Смесители и краны" in sub)
    }

    @Test
    fun ordersTabPagesRefreshesAndShowsFinishedOrders() {
        val token = Screen.signIn("79006000011")
        // The work-8 draft is made first and ten more follow. That makes it the oldest of eleven
        // active orders, beyond the first page checked below.
        draft(token, "work-8")
        repeat(10) { draft(token, "work-5") }
        // A twelfth draft is cancelled right away with a reason body, so the account also holds a
        // cancelled order.
        call(token, "customer/orders/${draft(token, "work-7")}/cancel", "POST", """{"reason":{"type":2,"comment":""}}""")
        val a = Steps.start()
        Steps.tap(a, "Ваши заказы")
        Steps.tap(a, "Активные") // the tab shown last stays chosen
        assertTrue(Steps.shown(a).toString(), shows(a, "Установка розетки"))
        assertFalse("the oldest order is on the second page", shows(a, "Генеральная уборка"))

        // Each scroll jumps 100 000 px down to the list's end, and two of them are needed before
        // the oldest order shows.
        scroll(a)
        scroll(a)
        assertTrue(Steps.shown(a).toString(), shows(a, "Генеральная уборка"))

        // This order is made after the app loaded its list, so it can only appear through the
        // refresh.
        draft(token, "work-6")
        // The list goes back to the top first, since a pull-down refresh starts from the list's
        // top.
        scroll(a, -100_000f)
        pullDown(a)
        assertTrue(Steps.shown(a).toString(), shows(a, "Замена выключателя"))

        Steps.tap(a, "Завершённые")
        assertTrue(Steps.shown(a).toString(), shows(a, "Установка люстры"))
    }

    /** Whether a text on the screen holds [text], in any case (order items show "Sub-category: work"). */
    private fun shows(a: android.app.Activity, text: String) = Steps.shown(a).any { it.contains(text, ignoreCase = true) }

    /**
     * Sends the request to the base URL in the dbz.api.url system property. A non-2xx reply fails
     * through check with the response's description; otherwise the body is returned as text.
     */
    private fun call(token: String, path: String, method: String = "GET", body: String? = null): String =
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("dbz.api.url") + path).header("Authorization", "Bearer $token")
            .method(method, body?.toRequestBody()).build()).execute().use { check(it.isSuccessful) { it.toString() }; it.body!!.string() }

    /** A new draft order with one work, made as the app makes it; returns its id. */
    private fun draft(token: String, work: String): String =
        JSONObject(call(token, "customer/orders//draft", "PUT", """{"works":[{"id":"$work","questions":[],"amount":1}]}""")).getString("id")

    private fun scroll(a: android.app.Activity, by: Float = 100_000f) {
        // The last node exposing ScrollToIndex, which lazy lists provide, is taken as the list.
        // Its ScrollBy moves by [by] pixels on y, so a huge value reaches the end and a negative
        // one reaches the top.
        val list = Steps.nodes(a).last { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, by)
        Steps.settle(a)
    }

    /** A finger pulling the list down from its top. */
    private fun pullDown(a: android.app.Activity) {
        val view = a.window.decorView
        val x = view.width / 2f
        val t = SystemClock.uptimeMillis()
        // Every event shares down time t and lies on the decor view's centre column. Down is at
        // y=300, then twenty moves 40 px apart every 16 ms reach 300 + 20·40 = 1100, and up comes
        // at 1100 after 336 ms.
        fun send(action: Int, y: Float, dt: Long) = view.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, 300f, 0)
        for (i in 1..20) send(MotionEvent.ACTION_MOVE, 300f + i * 40, i * 16L)
        send(MotionEvent.ACTION_UP, 1100f, 21 * 16L)
        Steps.settle(a)
    }
}
