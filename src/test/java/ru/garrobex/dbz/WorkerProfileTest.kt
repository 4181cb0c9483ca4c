/*
 * Robolectric tests that sign a customer in, open MainActivity on a worker link and check what the
 * worker's profile screens show, going by the texts on screen: summary, reviews, prices, photos,
 * complaint and blacklist. openWorker does the shared setup and stores the sign-in token that
 * blacklist() reads later, so it must run first in each test. The complaint test reads what is
 * printed to standard output while it runs, using printed, which swaps System.out for a recording
 * stream around its block.
 */
package ru.garrobex.dbz

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import info.dombezzabot.client.R
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/** A worker's profile as a signed-in customer opens it from a worker link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkerProfileTest {

    /**
     * Set by openWorker and read by blacklist(); reading it before openWorker in the same test
     * throws, as it is lateinit.
     */
    private lateinit var token: String

    @Before
    fun freshUi() = Screen.freshUiThread()

    /** Signs [phone] in and starts the app on the worker link of [workerId]; waits for the worker's name. */
    private fun openWorker(phone: String, workerId: String, name: String): MainActivity {
        token = Screen.signIn(phone)
        // The worker id travels as the link's id query parameter; Robolectric's setup() takes the
        // activity through create, start and resume before get() returns it.
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/worker?id=$workerId"))).setup().get()
        waitUntil(activity) { name in Screen.texts(activity) }
        // The message is the list of on-screen texts, so a failure shows what was displayed
        // instead.
        assertTrue(Screen.texts(activity).toString(), name in Screen.texts(activity))
        return activity
    }

    @Test
    fun workerLinkShowsTheWorkersProfile() {
        val activity = openWorker("79008000001", "worker-1", "Иван П.")
        waitUntil(activity) { "Рекомендую" in Screen.texts(activity) }
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("4.8", "3 отзыва", "Сантехник, 12 лет опыта", "Быстро и аккуратно")))
    }

    @Test
    fun reviewsListAndOneReview() {
        val activity = openWorker("79008000002", "worker-1", "Иван П.")
        waitUntil(activity) { "Рекомендую" in Screen.texts(activity) }
        Screen.click(activity, "Рекомендую")
        waitUntil(activity) { activity.getString(R.string.review) in Screen.texts(activity) }
        assertTrue(Screen.texts(activity).toString(), "Рекомендую" in Screen.texts(activity))
        // Once a single review is open, the other reviews' text must be gone, which tells it apart
        // from the list.
        assertFalse("Быстро и аккуратно" in Screen.texts(activity))

        // Going back must return to the profile, shown by the worker's name again.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil(activity) { "Иван П." in Screen.texts(activity) }
        Screen.click(activity, activity.getString(R.string.reviews_and_marks))
        val all = listOf("Быстро и аккуратно", "Рекомендую", "Всё хорошо, немного опоздал")
        // The full list shows all three reviews and no longer the profile's name.
        expect(activity) { Screen.texts(activity).containsAll(all) && "Иван П." !in Screen.texts(activity) }
    }

    @Test
    fun priceListShowsTheWorkersSpecialities() {
        val activity = openWorker("79008000003", "worker-2", "Сергей А.")
        Screen.click(activity, activity.getString(R.string.specialities_and_prices))
        waitUntil(activity) { "Электрика" in Screen.texts(activity) }
        Screen.click(activity, "Сантехника")
        expect(activity) { Screen.texts(activity).containsAll(listOf("Смесители и краны", "от 600 ₽", "Унитазы и ванны", "от 1200 ₽")) }
    }

    @Test
    fun galleryAndPortfolioPictures() {
        val activity = openWorker("79008000004", "worker-3", "Алия Г.")
        // ViewModelProvider on the same activity returns the instance the screen uses, so the test
        // can read its _pictures state.
        val profile = ViewModelProvider(activity)[ProfileViewModel::class.java]
        Screen.click(activity, activity.getString(R.string.photos))
        waitUntil(activity) { activity.getString(R.string.works_photos) in Screen.texts(activity) && profile._pictures.value.size == 2 }
        assertEquals(2, profile._pictures.value.size)

        // Index 1 is the second picture node, so the viewer reports "2 из 2" and that picture's
        // caption.
        tap(topNodes(activity).filter { it.isPicture() }[1])
        expect(activity) { Screen.texts(activity).containsAll(listOf("2 из 2", "Работа 2", "Алия Г.")) }
    }

    @Test
    fun complaintAboutAWorkerReachesTheBackend() {
        val activity = openWorker("79008000005", "worker-3", "Алия Г.")
        Screen.click(activity, activity.getString(R.string.complain))
        waitUntil(activity) { "Не пришёл" in Screen.texts(activity) }
        Screen.click(activity, "Не пришёл")
        Screen.type(activity, 0, "Не пришла в назначенное время")
        val printed = printed {
            press(activity, activity.getString(R.string.complain))
            waitUntil(activity) { "Алия Г." in Screen.texts(activity) }
        }
        assertTrue(printed, printed.contains("complaint about worker worker-3") && printed.contains("Не пришла в назначенное время"))
        assertTrue(printed, printed.contains("\"type\":\"NO_SHOW\""))
    }

    @Test
    fun blockAndUnblockAWorker() {
        val activity = openWorker("79008000006", "worker-4", "Дмитрий С.")
        val profile = ViewModelProvider(activity)[ProfileViewModel::class.java]
        Screen.click(activity, activity.getString(R.string.to_black_list))
        // The same label opens the dialog and, once its title is shown, confirms it.
        waitUntil(activity) { activity.getString(R.string.to_black_list_title) in topNodes(activity).map { it.text() } }
        press(activity, activity.getString(R.string.to_black_list))
        expect(activity) { blacklist().contains("worker-4") }

        // Unblocking goes straight through the view model, not the UI; the backend list is then
        // read again.
        profile.unblockUser("worker-4")
        expect(activity) { !blacklist().contains("worker-4") }
    }

    /** The customer's blacklist in the backend stand-in. */
    private fun blacklist(): String = standIn(token, "GET", "customer/blacklist/workers")
}

/** What the stand-ins print while [block] runs; [block] may read what they printed so far. */
internal fun printed(block: (() -> String) -> Unit): String {
    // Only println(String?) is overridden, so print calls and println of other types reach the
    // console but not the log.
    val out = System.out
    // StringBuffer's synchronized appends keep lines whole if several threads print at once.
    val log = StringBuffer()
    System.setOut(object : PrintStream(out, true) {
        override fun println(x: String?) {
            log.append(x).append('\n')
            super.println(x)
        }
    })
    try {
        // The block gets a reader of the log so far, not a fixed copy.
        block(log::toString)
    } finally {
        // Restored in finally, so a failing block leaves no recording stream in place for later
        // tests.
        System.setOut(out)
    }
    return log.toString()
}
