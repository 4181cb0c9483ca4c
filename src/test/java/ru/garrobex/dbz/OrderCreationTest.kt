package ru.garrobex.dbz

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp", shadows = [RussianGeocoder::class])
class OrderCreationTest {
    @Before
    fun freshUi() = Screen.freshUiThread()

    /** A category, a work and its questions, volume and price, address, description, photos, dates; then publish. */
    @Test
    fun anOrderIsMadeStepByStepAndPublished() {
        val token = Screen.signIn("79006000002")
        val a = Steps.start()
        fun step(text: String, shows: String) {
            Steps.tap(a, text)
            assertTrue(Steps.shown(a).toString(), Steps.shown(a).any { shows in it })
        }
        step("Сантехника", "Смесители и краны")
        step("Смесители и краны", "Установка смесителя")
        step("Установка смесителя", "Добавить детали")
        step("Добавить детали", "Шаг 1 из 2")
        Steps.tap(a, "На ванну")
        step("Далее", "Шаг 2 из 2")
        Steps.tap(a, "Демонтаж старого")
        step("Готово", "Вы ответили на все вопросы")
        step("≈ 900", "Какой объём работ?")
        Steps.type(a, 0, "12345678901") // too long for a number: not taken
        Steps.type(a, 0, "2")
        step("Далее", "≈ 1800 ₽ за 2 шт")
        step("Перейти к адресу", "Рекомендуемая цена 1800 ₽")
        Steps.type(a, 0, "99999999999")
        Steps.type(a, 0, "2000")
        step("Далее", "Точный адрес увидит только выбранный исполнитель")
        tapField(a)
        Steps.type(a, 0, "Ленина 24")
        step("д 24", "Перейти к описанию")
        step("Перейти к описанию", "Не меньше 5 символов")
        Steps.type(a, 0, "Подтекает старый смеситель")
        step("Перейти к фото", "Фото помогут мастеру оценить работу")
        // The grid's clickables (each picture, then its delete button) end with the add cell, just before the next step's button.
        fun cells() = Steps.nodes(a).takeWhile { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().none { "Проверить заказ" in it.text } }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.dropLast(1)
        repeat(2) {
            Steps.click(cells().last(), a)
            Steps.tap(a, "Выбрать из галереи")
            Screen.pickFromGallery(a)
            Steps.settle(a)
        }
        val draft = JSONArray(call(token, "customer/orders")).getJSONObject(0).getString("id")
        assertEquals(2, JSONArray(call(token, "customer/orders/$draft/images")).length())
        Steps.click(cells()[cells().size - 2], a)
        step("Проверить заказ", "Ваша цена")
        assertTrue(Steps.shown(a).containsAll(listOf("2 000 ₽", "Подтекает старый смеситель", "г Уфа, ул Ленина, д 24")))
        Steps.tap(a, "Дата")
        nextMonth(a)
        Steps.tap(a, "15")
        step("Готово", "15 January")
        Steps.tap(a, "Время")
        wheels(a).let { (from, to) -> spin(from, 18); spin(to, 24) }
        step("Готово", "с 09:00 до 12:00")
        Steps.tap(a, "Опубликовать заказ")

        val order = JSONArray(call(token, "customer/orders?status=active")).getJSONObject(0)
        assertEquals("NEW", order.getString("state"))
        val work = order.getJSONArray("works").getJSONObject(0)
        assertEquals(2, work.getInt("amount"))
        assertEquals(listOf("На ванну", "Демонтаж старого"), (0..1).map { work.getJSONArray("questions").getJSONObject(it).getJSONArray("answers").getJSONObject(0).getString("name") })
        assertEquals(2000, order.getInt("customerPrice"))
        assertEquals("г Уфа, ул Ленина, д 24", order.getString("address"))
        assertEquals("Подтекает старый смеситель", order.getString("comment"))
        assertEquals("2027-01-15", order.getJSONArray("dates").getString(0))
        assertEquals(1, JSONArray(call(token, "customer/orders/${order.getString("id")}/images")).length())
    }

    /** A work found by its name is picked once, and the area typed for it stays with the order. */
    @Test
    fun aWorkFoundBySearchKeepsItsTypedArea() {
        val token = Screen.signIn("79006000004")
        val a = Steps.start()
        Steps.tap(a, "Чем вам помочь?")
        Steps.type(a, 0, "уборка")
        Steps.tap(a, "Генеральная уборка")
        Steps.tap(a, "Добавить детали")
        Steps.type(a, 0, "42")
        Steps.tap(a, "Далее")
        Steps.tap(a, "Мытьё окон")
        Steps.tap(a, "Готово")
        assertTrue(Steps.shown(a).toString(), "Вы ответили на все вопросы" in Steps.shown(a))
        val work = JSONArray(call(token, "customer/orders")).getJSONObject(0).getJSONArray("works").getJSONObject(0)
        assertEquals("work-8", work.getString("id"))
        assertEquals("42", work.getJSONArray("questions").getJSONObject(0).getJSONArray("answers").getJSONObject(0).getString("text"))
    }

    private fun call(token: String, path: String): String =
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("dbz.api.url") + path).header("Authorization", "Bearer $token").build())
            .execute().use { it.body!!.string() }
}

/** The device's geocoder: every place is in Russia. */
@Implements(Geocoder::class)
class RussianGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale("ru")).apply { countryName = "Россия" })
}

/** Taps the text field where a finger would land: the topmost clickable over it. */
private fun tapField(a: Activity) {
    val all = Steps.nodes(a)
    val c = all.first { it.config.getOrNull(SemanticsActions.SetText) != null }.boundsInRoot.center
    Steps.click(all.last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.contains(c) }, a)
}

/** Taps the calendar's forward arrow: the rightmost clickable in the month title's row. */
private fun nextMonth(a: Activity) {
    val all = Steps.nodes(a)
    val title = all.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex("\\d{4}$").containsMatchIn(it.text) } }.boundsInRoot
    Steps.click(all.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.center.y in title.top..title.bottom }
        .maxBy { it.boundsInRoot.left }, a)
}

private fun wheels(a: Activity): List<NumberPicker> {
    fun find(v: View): List<NumberPicker> = when (v) {
        is NumberPicker -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
        else -> emptyList()
    }
    return find(a.window.decorView)
}

/** Turns a wheel to [position] as a swipe would: the value changes and its listener hears it. */
private fun spin(wheel: NumberPicker, position: Int) {
    val old = wheel.value
    wheel.value = position
    (NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }.get(wheel)
        as NumberPicker.OnValueChangeListener).onValueChange(wheel, old, position)
}

/**
 * Steps on the screen for the home-tab and order-creation tests. The Choreographer is paused, so
 * frames (animations, layout) run only while [settle] moves the clock: endless animations such as
 * a progress spinner can't stall the looper.
 */
internal object Steps {
    fun start(): Activity {
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also(::settle)
    }

    /** Runs the main looper for about two seconds of clock (delays, animations, replies) and lays out. */
    fun settle(a: Activity) {
        repeat(40) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        a.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
    }

    fun nodes(a: Activity): List<SemanticsNode> = Screen.nodes(a)

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The texts on screen, leaving out sheets hidden below it. */
    fun shown(a: Activity): List<String> = nodes(a).filter { it.boundsInRoot.top < a.window.decorView.height }.flatMap { it.texts() }

    fun click(node: SemanticsNode, a: Activity) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(a)
    }

    /** Taps the first text on screen that contains [text]. */
    fun tap(a: Activity, text: String) =
        click(nodes(a).first { n -> n.boundsInRoot.top < a.window.decorView.height && n.texts().any { text in it } }, a)

    /** Types into the [index]-th text field on screen. */
    fun type(a: Activity, index: Int, value: String) {
        Screen.type(a, index, value)
        settle(a)
    }
}
