/*
 * End-to-end tests for a customer's published order. OrderScreens creates the order over the
 * backend's HTTP API, starts MainActivity under Robolectric, and finds, waits for and presses
 * Compose semantics nodes. The tests assert both on screen texts and on the order as the API
 * returns it. Calls must come in order: publish sets token and id, which api, order, responds and
 * addPhoto read; openOrder sets activity, which every screen helper reads; close ends the activity
 * after each test. Waiting advances the main looper and draws a frame per check, since the screen
 * changes only when frames run.
 */
package ru.garrobex.dbz

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A signed-in customer's published order, opened in the app. */
internal class OrderScreens {
    /**
     * One client serves every request of a test, both the backend's and the chat server's.
     */
    private val http = OkHttpClient()
    /**
     * Null until openOrder. close uses safe calls, so a test that fails before opening still tears
     * down.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Drawing the decor view into this 1×1 canvas makes Compose lay out and draw a frame; the
     * pixels are never read.
     */
    private val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    /**
     * token and id come from publish and activity from openOrder. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var token: String
    lateinit var id: String
    lateinit var activity: Activity

    /**
     * token is optional because calls to the chat server send none. POSTs without a payload pass
     * an empty string, since OkHttp refuses a POST with a null body; any body goes as
     * application/json.
     */
    fun call(url: String, method: String, body: String?, token: String? = null): String {
        val request = Request.Builder().url(url).apply { if (token != null) header("Authorization", "Bearer $token") }
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        // A non-2xx answer throws IllegalStateException carrying the response line, and use closes
        // the response after its body is read.
        return http.newCall(request).execute().use { check(it.isSuccessful) { it.toString() }; it.body!!.string() }
    }

    fun api(method: String, path: String, body: String? = null) = call(System.getProperty("dbz.api.url") + path, method, body, token)

    /**
     * The order is fetched anew on every call, so conditions polled inside until see the server's
     * latest state.
     */
    fun order() = JSONObject(api("GET", "customer/orders/$id"))

    /**
     * ACTIVE is the default status filter; REJECTED lists the responses turned down.
     */
    fun responds(status: String = "ACTIVE") = JSONArray(api("GET", "customer/orders/$id/responses?status=$status"))

    /** Signs [phone] in with a name and publishes an order as the app does (draft, then publish); seeded workers respond. */
    fun publish(phone: String) {
        token = Screen.signIn(phone)
        api("PATCH", "profile", """{"firstname":"Анна"}""")
        // The draft holds one work with amount 1 and customerPrice 2500. The details test asserts
        // that both values survive editing dates and time.
        id = JSONObject(api("PUT", "customer/orders//draft", """{"works":[{"id":"work-1","amount":1}],
            "address":"г Уфа, ул Ленина, д 1","lat":"54.7262","lon":"55.947","comment":"Течёт кран","customerPrice":2500}""")).getString("id")
        api("POST", "customer/orders/$id/publish", "")
    }

    fun addPhoto() {
        // A multipart form with one part named file holding 16 bytes typed image/png. The response
        // is closed without reading its status.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "photo.png", ByteArray(16).toRequestBody("image/png".toMediaType())).build()
        http.newCall(Request.Builder().url(System.getProperty("dbz.api.url") + "customer/orders/$id/images")
            .header("Authorization", "Bearer $token").post(body).build()).execute().close()
    }

    /** Starts the app and opens the order from the orders tab. */
    fun openOrder() {
        // setup takes the activity through create, start and resume; the controller is kept for
        // close.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
        // Waits for the catalogue title, which contains the city, as the sign that the home screen
        // is up.
        await("Уфа")
        Screen.click(activity, "Ваши заказы")
        check(await("Активные"))
        Screen.click(activity, "Активные") // the tab shown last stays chosen
        // The work name is matched in lower case, as the order item shows it. On a timeout the
        // message lists the screen's texts.
        check(await("установка смесителя")) { Screen.texts(activity).toString() }
        Screen.click(activity, "установка смесителя")
        check(await("О заказе"))
    }

    /** Ends the activity and lets its last frame run, so that the next test's screen gets frames. */
    fun close() {
        controller?.pause()?.stop()?.destroy()
        // One second of looper clock lets the teardown and any queued frame run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** Lets frames pass (composition, layout) until [done] holds. */
    fun until(done: () -> Boolean) = Screen.waitFor {
        // Each check advances the looper one 16 ms frame and draws before testing done, so
        // recomposition and animation progress between checks.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        activity.window.decorView.draw(frame)
        done()
    }

    /**
     * Substring match on any screen text; it returns whether the text appeared rather than
     * failing.
     */
    fun await(text: String) = until { texts().any { text in it } }

    fun expect(text: String) = Assert.assertTrue(texts().toString(), await(text))

    fun texts() = Screen.texts(activity)

    fun click(text: String) {
        settle()
        Screen.click(activity, text)
    }

    /** A few frames, so that the screen shows what the last action changed; the app's buttons take no click in their first 500 ms. */
    private fun settle() {
        // Five frames of 16 ms run 80 ms of looper clock. The 600 ms real sleep then outlasts the
        // 500 ms guard.
        repeat(5) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            activity.window.decorView.draw(frame)
        }
        Thread.sleep(600)
    }

    /** Clicks the node showing exactly [text] (its nearest clickable ancestor); [last]: the last such node. */
    fun clickExact(text: String, last: Boolean = false) {
        settle()
        // Uses exact equality, unlike click's substring match. last picks the final duplicate,
        // e.g. the later node reading Готово or Отменить заказ.
        val found = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        press(if (last) found.last() else found.first())
    }

    /** Clicks the [nth] clickable node that follows the first node whose text contains [text]. */
    fun clickAfter(text: String, nth: Int = 1) {
        settle()
        val all = nodes()
        // nth counts from 1, so nth = 5 after a worker's name presses the fifth clickable, which
        // the review test uses for a grade of 5. If text is absent, at is -1 and the search starts
        // from the first node.
        val at = all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
        press(all.drop(at + 1).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[nth - 1])
    }

    /** Clicks the first clickable node after the first text field. */
    fun clickAfterField() {
        settle()
        val all = nodes()
        // With no text field, indexOfFirst gives -1 and the search covers every node.
        press(all.drop(all.indexOfFirst { it.config.getOrNull(SemanticsActions.SetText) != null } + 1)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    /** Clicks the last clickable node before the first text field. */
    fun clickBeforeField() {
        settle()
        val all = nodes()
        // With no text field, take receives -1 and throws IllegalArgumentException.
        press(all.take(all.indexOfFirst { it.config.getOrNull(SemanticsActions.SetText) != null })
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    private fun press(start: SemanticsNode) {
        var node: SemanticsNode? = start
        // Walks up to the nearest clickable ancestor; if none exists, !! throws
        // NullPointerException.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs only tasks already due, without moving the clock; anything later is waited for with
        // until or expect.
        ShadowLooper.idleMainLooper()
    }

    private fun nodes(): List<SemanticsNode> = Screen.nodes(activity)
}

/** Managing a published order, the chat with its images included. Phones 79007xxxxxx. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderManagementTest {
    @Before
    fun freshUi() = Screen.freshUiThread()

    /**
     * A new OrderScreens per test, since JUnit builds a new instance of the test class for each
     * test method.
     */
    private val s = OrderScreens()

    @After
    fun close() = s.close()

    @Test
    fun orderDetailsShowTheOrderAndSaveNewDatesAndTime() {
        s.publish("79007000001")
        // The count is read once. Each pass re-reads the ACTIVE list and rejects its first entry,
        // because a rejected response leaves that list, so in the end none remain.
        for (i in 0 until s.responds().length()) s.api("POST", "customer/orders/${s.id}/responses/${s.responds().getJSONObject(0).getString("id")}/reject", "")
        s.openOrder()
        s.expect("Откликов пока нет")
        s.click("О заказе")
        s.expect("Сроки")
        assertTrue(s.texts().containsAll(listOf("Течёт кран", "г Уфа, ул Ленина, д 1", "Установка смесителя")))

        s.click("Дата")
        s.clickExact("15")
        s.clickExact("Готово")
        // The test expects the picker on the current month, so the date is this year and month
        // plus -15. Locale.ROOT keeps the digits ASCII.
        val day = SimpleDateFormat("yyyy-MM", Locale.ROOT).format(Date()) + "-15"
        assertTrue(s.until { s.order().optJSONArray("dates")?.toString() == "[\"$day\"]" })
        s.click("Время")
        // The time is saved without turning the wheels, which is why the summary later reads 00:00
        // at both ends.
        s.clickExact("Готово", last = true)
        assertTrue(s.until { s.order().has("fromTime") && s.order().has("toTime") })
        // Editing dates and time must leave publish's amount 1 and price 2500 untouched.
        assertEquals(1, s.order().getJSONArray("works").getJSONObject(0).getInt("amount"))
        assertEquals(2500, s.order().getInt("customerPrice"))

        // Leaving for the responses tab and coming back shows the summary rebuilt from the saved
        // order.
        s.click("Отклики")
        s.click("О заказе")
        s.expect("с 00:00 до 00:00")
        assertTrue(s.texts().toString(), s.texts().any { it.startsWith("15 ") })
    }

    @Test
    fun aNewOrderIsDeletedFromItsSummary() {
        s.publish("79008000101")
        for (i in 0 until s.responds().length()) s.api("POST", "customer/orders/${s.id}/responses/${s.responds().getJSONObject(0).getString("id")}/reject", "")
        s.openOrder()
        s.click("О заказе")
        s.expect("Сроки")
        s.clickExact("Удалить")
        assertTrue(waitUntil(s.activity) { "Удалить заказ?" in topNodes(s.activity).map { it.text() } })
        press(s.activity, "Удалить")

        s.expect("Активные")
        assertFalse(s.texts().any { "установка смесителя" in it })
        // The id is looked for in the raw JSON text of the active list.
        assertFalse(s.id in s.api("GET", "customer/orders?status=active"))
    }

    @Test
    fun responsesAreSortedByRatingOrPriceEitherWay() {
        s.publish("79007000002")
        s.openOrder()
        val names = listOf("Иван П.", "Сергей А.", "Дмитрий С.")
        // The first two seeded worker names in screen order.
        fun shown() = s.texts().filter { it in names }.take(2)
        assertTrue(s.until { shown() == names.take(2) })

        s.click("Сортировка по")
        s.clickExact("По цене")
        s.expect("Сортировка по цене")
        // Sorting by price flips the order, so the last two names are expected, reversed. Pressing
        // the control after the sort label flips it back.
        assertTrue(s.until { shown() == names.reversed().take(2) })
        s.clickAfter("Сортировка по цене")
        assertTrue(s.until { shown() == names.take(2) })
    }

    @Test
    fun acceptingAWorkerInHisChatAssignsHim() {
        s.publish("79007000003")
        s.openOrder()
        s.expect("В чат")
        s.click("В чат")
        s.expect("Выбрать")
        // Choosing the worker inside his chat must turn the order IN_PROGRESS with worker-1 and
        // offer to finish it.
        s.click("Выбрать")

        s.expect("ЗАВЕРШИТЬ ЗАКАЗ")
        assertTrue(s.texts().any { "Исполнитель выбран" in it })
        assertEquals("IN_PROGRESS", s.order().getString("state"))
        assertEquals("worker-1", s.order().getJSONObject("worker").getString("id"))
    }

    @Test
    fun aChatMessageAndAnImageReachTheWorkerAndHisReplyIsShown() {
        s.publish("79007000009")
        s.openOrder()
        s.expect("В чат")
        s.click("В чат")
        s.expect("Выбрать")
        // The chat channel is named by the id of worker-1's response.
        val channel = (0 until s.responds().length()).map { s.responds().getJSONObject(it) }
            .first { it.getJSONObject("user").getString("id") == "worker-1" }.getString("id")
        // The chat server's origin comes from a system property and is reached over plain http.
        val chat = "http://" + System.getProperty("pubnub.origin")
        Screen.type(s.activity, 0, "Когда сможете прийти?")
        // The send button is the first clickable after the message field.
        s.clickAfterField()
        // Polls the channel's history, read as worker-1, until the typed message is stored.
        assertTrue(s.until { "Когда сможете прийти?" in s.call("$chat/history/$channel?uuid=worker-1", "GET", null) })

        // A reply published as worker-1 must show in the app without any further action.
        s.call("$chat/publish/$channel?uuid=worker-1", "POST", """{"type":"text","text":"Завтра в 10","userId":"worker-1"}""")
        s.expect("Завтра в 10")
        s.expect("Сегодня") // the day's date above its first message

        s.clickBeforeField() // the paper clip
        s.click("Выбрать из галереи")
        Screen.pickFromGallery(s.activity)
        // The first url field in the history JSON, or null while no image message exists.
        fun image() = Regex("\"url\":\"([^\"]+)\"").find(s.call("$chat/history/$channel?uuid=worker-1", "GET", null))?.groupValues?.get(1)
        assertTrue(s.until { image() != null })
        assertTrue(s.call(image()!!, "GET", null).isNotEmpty()) // the backend holds the picture
    }

    @Test
    fun assigningAWorkerFromTheResponsesShowsTheReminder() {
        s.publish("79008000102")
        s.openOrder()
        s.expect("Выбрать")
        s.click("Выбрать")

        s.expect("Напоминание для клиента")
        assertTrue(s.texts().contains("Оформите договор до начала работ"))
        s.click("Хорошо")
        assertTrue(s.until { "Напоминание для клиента" !in s.texts() && "Выбрать" !in s.texts() })
        assertEquals("IN_PROGRESS", s.order().getString("state"))
        assertEquals("worker-1", s.order().getJSONObject("worker").getString("id"))
    }

    @Test
    fun aFailedAssignmentShowsTheErrorAndNoReminder() {
        s.publish("79008000104")
        s.openOrder()
        s.expect("Выбрать")
        val responds = s.responds()
        // The list is read once and every response is rejected, so pressing Выбрать afterwards
        // fails on the server.
        for (i in 0 until responds.length()) s.api("POST", "customer/orders/${s.id}/responses/${responds.getJSONObject(i).getString("id")}/reject", "")
        s.click("Выбрать")

        assertTrue(s.until { topNodes(s.activity).any { it.text() == "Этот мастер не откликался на заказ" } })
        assertFalse(s.texts().contains("Напоминание для клиента"))
        // The failure leaves the order NEW.
        assertEquals("NEW", s.order().getString("state"))
    }

    @Test
    fun aRejectedResponseLeavesTheListForTheRejectedOnes() {
        s.publish("79007000004")
        s.openOrder()
        s.expect("В чат")
        s.click("В чат")
        s.expect("Отклонить")
        s.click("Отклонить")

        // The rejected worker leaves the active list while the other worker stays.
        assertTrue(s.until { "Сергей А." in s.texts() && "Иван П." !in s.texts() })
        assertEquals("worker-1", s.responds("REJECTED").getJSONObject(0).getJSONObject("user").getString("id"))
        s.click("Отклонённые отклики")
        s.expect("Иван П.")
        assertFalse("Сергей А." in s.texts())
    }

    @Test
    fun aComplaintFromAResponseCardIsAboutThatCardsWorker() {
        s.publish("79007000010")
        s.openOrder()
        s.expect("Сергей А.")
        // The last complaint button sits on a response card; the output checked below must name
        // worker-2.
        s.clickExact("Пожаловаться", last = true)
        s.expect("Не пришёл")
        s.click("Не пришёл")
        Screen.type(s.activity, 0, "Не пришёл в назначенное время")
        val printed = printed { log ->
            generateSequence(topNodes(s.activity).last { it.text() == "Пожаловаться" }) { it.parent }
                .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals("Жалоба отправлена", ShadowToast.getTextOfLatestToast())
            s.until { "complaint about" in log() }
        }
        assertTrue(printed, "complaint about worker worker-2" in printed && "Не пришёл в назначенное время" in printed)
    }

    @Test
    fun aCompletedOrderGetsAReviewOnlyWithAGrade() {
        s.publish("79007000005")
        // Assigns worker-1 over the API, so the order opens already in progress.
        s.api("POST", "customer/orders/${s.id}/worker/worker-1", "")
        s.openOrder()
        s.expect("Перейти в чат")
        s.click("Перейти в чат")
        s.expect("ЗАВЕРШИТЬ ЗАКАЗ")
        s.click("ЗАВЕРШИТЬ ЗАКАЗ")
        s.clickExact("Завершить")
        s.expect("ОСТАВИТЬ ОТЗЫВ О МАСТЕРЕ")
        assertEquals("COMPLETED", s.order().getString("state"))
        s.click("ОСТАВИТЬ ОТЗЫВ О МАСТЕРЕ")
        s.expect("Как всё прошло?")

        // Готово without a grade is refused with a toast.
        s.click("Готово")
        assertEquals("Поставьте оценку", ShadowToast.getTextOfLatestToast())
        // The fifth clickable after the worker's name gives the grade of 5 checked below.
        s.clickAfter("Иван П.", nth = 5)
        Screen.type(s.activity, 0, "Всё сделал аккуратно")
        s.click("Готово")
        assertTrue(s.until { s.order().has("review") })
        assertEquals(5, s.order().getJSONObject("review").getInt("grade"))
        assertEquals("Всё сделал аккуратно", s.order().getJSONObject("review").getString("text"))
        // Once reviewed, the completed text stays and the review button disappears.
        assertTrue(s.until { "Заказ выполнен" in s.texts().joinToString() && "ОСТАВИТЬ ОТЗЫВ О МАСТЕРЕ" !in s.texts() })
    }

    @Test
    fun anOrderIsCancelledWithTheChosenReason() {
        s.publish("79007000006")
        s.openOrder()
        s.click("Отменить заказ")
        s.expect("Работа больше не нужна")
        s.click("Работа больше не нужна")
        Screen.type(s.activity, 0, "Сам починил")
        // The last node reading Отменить заказ confirms; the earlier one opened the reasons.
        s.clickExact("Отменить заказ", last = true)

        s.expect("Активные")
        assertEquals("CANCELLED", s.order().getString("state"))
        // The type number of the chosen reason and the typed comment are stored on the order.
        assertEquals(2, s.order().getJSONObject("cancellationReason").getInt("type"))
        assertEquals("Сам починил", s.order().getJSONObject("cancellationReason").getString("comment"))
        assertFalse(s.texts().any { "установка смесителя" in it })
    }

    @Test
    fun theMapOfTheOrderOpensItsLocation() {
        s.publish("79007000007")
        s.openOrder()
        s.click("О заказе")
        s.expect("Точный адрес")
        // The clickable after the address header opens the map, whose screen shows only the text
        // Адрес.
        s.clickAfter("Точный адрес")
        assertTrue(s.until { s.texts() == listOf("Адрес") })
    }

    @Test
    fun anOrderPhotoOpensFullScreen() {
        s.publish("79007000008")
        // One uploaded photo makes the viewer count read 1 из 1.
        s.addPhoto()
        s.openOrder()
        s.click("О заказе")
        s.expect("Фотографии")
        s.clickAfter("Фотографии")
        s.expect("1 из 1")
    }

    @Test
    fun aPhotoWhoseUploadFailsLeavesTheGrid() {
        s.publish("79008000105")
        s.addPhoto()
        for (i in 0 until s.responds().length()) s.api("POST", "customer/orders/${s.id}/responses/${s.responds().getJSONObject(0).getString("id")}/reject", "")
        s.openOrder()
        s.click("О заказе")
        s.expect("Добавить фото")
        s.click("Добавить фото")
        s.expect("Фото помогут мастеру оценить работу")
        // Picture tiles in the photo grid, counted before the upload attempt.
        fun tiles() = topNodes(s.activity).count { it.isPicture() }
        val before = tiles()
        // Deleting the order on the server makes the following upload fail.
        s.api("DELETE", "customer/orders/${s.id}") // e.g. from another device
        tap(topNodes(s.activity).last { it.isPicture() })
        press(s.activity, "Выбрать из галереи")
        Screen.pickFromGallery(s.activity)
        // Real time for the upload's answer to arrive before polling.
        Thread.sleep(1000) // the upload's answer
        // The tile for the failed upload must go again, so the count returns to its earlier value.
        assertTrue(s.until { tiles() == before })
    }
}
