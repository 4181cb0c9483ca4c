package ru.garrobex.dbz

import info.dombezzabot.client.R
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start: App and MainActivity as Android starts them, against the stand-ins. Prints the
 * texts of the screen shown and saves it as target/start.png (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Before
    fun freshUi() = Screen.freshUiThread()

    @Test
    fun startsOnTheWelcomeScreen() {
        Screen.startStandIns()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val enterByPhone = activity.getString(R.string.enter_by_phone)
        Screen.waitFor { enterByPhone in Screen.texts(activity) }

        val texts = Screen.texts(activity)
        println("Screen texts:\n" + texts.joinToString("\n") { "  $it" })
        Screen.screenshot(activity, File("target/start.png"))
        assertTrue(texts.toString(), enterByPhone in texts)
        assertTrue(activity.getString(R.string.i_am_worker) in texts)
    }
}
