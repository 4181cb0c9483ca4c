package ru.garrobex.dbz

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.robolectric.shadows.ShadowLooper
import standin.StandIns

/** Test helpers: the stand-ins on 127.0.0.1, and what the activity's Compose screen shows. */
object Screen {
    /** Starts the stand-ins once and points the app's settings at them. */
    fun startStandIns() {
        if (System.getProperty("dbz.api.url") != null) return
        System.setProperty("dbz.api.url", "http://127.0.0.1:${StandIns.startBackend(0)}/")
        System.setProperty("dbz.dadata.url", "http://127.0.0.1:${StandIns.startAddresses(0)}/")
    }

    /** Runs the main looper until [done] holds, at most about ten seconds. */
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Every text on the screen, in order. */
    fun texts(activity: Activity): List<String> {
        val root = composeRoot(activity.window.decorView) ?: return emptyList()
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }

    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
