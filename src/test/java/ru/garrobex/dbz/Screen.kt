package ru.garrobex.dbz

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.preference.PreferenceManager
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.util.ReflectionHelpers
import java.io.File
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import standin.StandIns

/** Test helpers: the stand-ins on 127.0.0.1, and what the activity's Compose screen shows. */
object Screen {
    /** What the stand-ins print, kept JVM-wide: each Robolectric sandbox loads its own copy of this object. */
    private val log: StringBuffer
        get() = System.getProperties().getOrPut("standin.log") { StringBuffer() } as StringBuffer

    /** Starts the stand-ins once and points the app's settings at them; keeps what they print. */
    fun startStandIns() {
        if (System.getProperty("dbz.api.url") != null) return
        val out = System.out
        System.setOut(object : java.io.PrintStream(out, true) {
            override fun println(x: String?) {
                log.append(x).append('\n')
                super.println(x)
            }
        })
        System.setProperty("dbz.api.url", "http://127.0.0.1:${StandIns.startBackend(0)}/")
        System.setProperty("dbz.dadata.url", "http://127.0.0.1:${StandIns.startAddresses(0)}/")
        System.setProperty("pubnub.origin", "127.0.0.1:${StandIns.startChat(0)}")
        System.setProperty("vk.api.host", "http://127.0.0.1:${StandIns.startVk(0)}")
    }

    /** The last sign-in code the backend stand-in wrote to its log for [phone] (digits only). */
    fun signInCode(phone: String): String =
        Regex("code for \\+$phone \\([^)]*\\): (\\d+)").findAll(log).last().groupValues[1]

    /**
     * A signed-in customer with [cityId] set, as sign-in leaves it: the token and user id stored where
     * Preferences keeps them. The requests go to the backend stand-in as the app makes them.
     */
    fun signIn(phone: String = "79001234567", cityId: String? = "city-1"): String {
        startStandIns()
        val api = System.getProperty("dbz.api.url")
        val http = OkHttpClient()
        fun call(request: Request) = http.newCall(request).execute().use { check(it.isSuccessful) { it.toString() }; it.body!!.string() }
        call(Request.Builder().url(api + "customer/auth/code").post(FormBody.Builder().add("phone", phone).add("mode", "SMS").build()).build())
        val auth = JSONObject(call(Request.Builder().url(api + "customer/auth/token")
            .post(FormBody.Builder().add("phone", phone).add("code", signInCode(phone)).build()).build()))
        val token = auth.getString("token")
        if (cityId != null) call(Request.Builder().url(api + "profile/city/$cityId").header("Authorization", "Bearer $token")
            .put(ByteArray(0).toRequestBody()).build())
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("TOKEN", token).putString("USER_ID", auth.getJSONObject("user").getString("id")).commit()
        return token
    }

    /**
     * Compose's UI dispatcher and the Choreographer outlive a test while the main looper and the clock start anew:
     * a dispatch lost with the old looper would stall Compose, frames older than the last one are dropped, and a paused Choreographer stays paused.
     * Each test class calls this before each test.
     */
    fun freshUiThread() {
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(ui, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(ui, "scheduledFrameDispatch", false)
        ReflectionHelpers.setField(ui.choreographer, "mLastFrameTimeNanos", 0L)
        ui.dispatch(EmptyCoroutineContext, Runnable {})
        ShadowChoreographer.setPaused(false)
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
    fun texts(activity: Activity): List<String> = nodes(activity).flatMap(::textsOf)

    /** Clicks the nearest clickable node around the first text that contains [text]. */
    fun click(activity: Activity, text: String) {
        var node: SemanticsNode? = nodes(activity).first { n -> textsOf(n).any { text in it } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** Types [value] into the [index]-th text field of the screen. */
    fun type(activity: Activity, index: Int, value: String) {
        val field = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        ShadowLooper.idleMainLooper()
    }

    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** Every semantics node of the Compose screen in [view] (by default the activity's window), in order. */
    fun nodes(activity: Activity, view: View = activity.window.decorView): List<SemanticsNode> {
        val root = composeRoot(view) ?: return emptyList()
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return nodes
    }

    /** Answers the gallery that the app opened last (GET_CONTENT) with a picture, as the gallery app hands one back. */
    fun pickFromGallery(activity: Activity) {
        val picture = File(activity.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // FileProvider keeps the roots it found first in a static cache, but each test has its own files folder.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        val opened = Shadows.shadowOf(activity).nextStartedActivityForResult
        check(opened.intent.action == Intent.ACTION_GET_CONTENT) { opened.intent.toString() }
        (activity as ComponentActivity).activityResultRegistry.dispatchResult(opened.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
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
