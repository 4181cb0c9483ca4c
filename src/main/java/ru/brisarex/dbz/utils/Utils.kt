/*
 * Stateless helpers used across Compose screens and Android services. Most are extension
 * functions; where a plain function shares a name, the @JvmName twin only forwards to the
 * extension so Java callers can reach it as a static. The Compose helpers keep their objects in
 * remember so recomposition reuses them.
 */
package ru.brisarex.dbz.utils

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.MapView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.brisarex.dbz.utils.extensions.openWebBrowser
import java.io.File
import java.util.Date
import kotlin.math.abs

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // indication = null removes the ripple, and remember keeps one interaction source per modified
    // element across recompositions.
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() }
    ) { onClick() }
}

fun Context.openAppInMarket(appId: String) =
    openWebBrowser("https://play.google.com/store/apps/details?id=$appId")

fun openAppInMarket(activity: Activity) = activity.openAppInMarket(activity.packageName)

/**
 * Russian plural forms: 1, 21 → one; 2-4, 22-24 → few; 0, 5-20, 25 → many. The count fills %d.
 */
@Composable
fun getPluralString(count: Int, oneResId: Int, fewResId: Int, manyResId: Int): String {
    // abs gives negative counts the same forms as positive ones; count 112 gives lastTwo 12, which
    // the 11..14 check sends to many before last == 2 could choose few.
    val lastTwo = abs(count) % 100
    val last = lastTwo % 10
    val resId = when {
        lastTwo in 11..14 -> manyResId
        last == 1 -> oneResId
        last in 2..4 -> fewResId
        else -> manyResId
    }
    return stringResource(resId, count)
}

/**
 * MINUTE_IN_MILLIS is the smallest unit, so spans under a minute are not shown in seconds.
 */
fun Date.getUserFriendlyTimePast(): String =
    DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

@JvmName("userFriendlyTimePastOf")
fun getUserFriendlyTimePast(date: Date): String = date.getUserFriendlyTimePast()

/**
 * Puts the digits of number into the X slots of mask, stopping at the last digit, so
 * "912345" with "XXX XXX-XX-XX" gives "912 345".
 */
fun formatNumber(number: String, mask: String): String {
    val digits = number.filter { it.isDigit() }
    val result = StringBuilder()
    var index = 0
    for (char in mask) {
        // Literal mask characters are copied only while digits remain, so an empty number gives an
        // empty string, and digits beyond the last X are dropped once the mask runs out.
        if (index == digits.length) break
        if (char == 'X') result.append(digits[index++]) else result.append(char)
    }
    return result.toString()
}

/**
 * Dp to pixels with the system density.
 */
fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Puts newItem in the place of the first oldItem; a list without oldItem stays unchanged.
 */
fun <T> MutableList<T>.replace(oldItem: T, newItem: T) {
    val index = indexOf(oldItem)
    if (index != -1) this[index] = newItem
}

fun String.createFileBody(): RequestBody {
    val file = File(this)
    return MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaType()))
        .build()
}

@JvmName("createFileBodyOf")
fun createFileBody(path: String): RequestBody = path.createFileBody()

/**
 * On Android 8+ a blocked channel counts too.
 */
fun NotificationManagerCompat.areNotificationsFullyEnabled(): Boolean {
    // A globally disabled app returns false before any channel is checked; before Android 8 the
    // global switch is the only check.
    if (!areNotificationsEnabled()) return false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // A single channel set to IMPORTANCE_NONE makes the result false; an app with no channels
        // passes, since none() on an empty list is true.
        return notificationChannels.none { it.importance == NotificationManager.IMPORTANCE_NONE }
    }
    return true
}

fun checkGoogleUpdate(activity: Activity, callback: (CheckUpdateResult) -> Unit) {
    // The update-info task completes asynchronously, and its result reaches callback only through
    // GooglePlayUpdateListener, which is also handed the manager and activity.
    val manager = AppUpdateManagerFactory.create(activity)
    manager.appUpdateInfo.addOnCompleteListener(GooglePlayUpdateListener(callback, manager, activity))
}

/**
 * A MapView that follows the lifecycle of the screen's owner.
 */
@Composable
fun rememberMapViewWithLifecycle(): MapView {
    val context = LocalContext.current
    // remember keeps one MapView for this composition instead of building a new map view on each
    // recomposition.
    val mapView = remember { MapView(context) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on lifecycle and mapView, so a new lifecycle owner removes the old observer and
    // attaches a fresh one.
    DisposableEffect(lifecycle, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // An empty Bundle is passed, so no saved map state is restored.
                Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> {}
            }
        }
        // An observer added to a lifecycle that is already started receives the earlier events up
        // to the current state, so the map is still created, started and resumed.
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    return mapView
}

/**
 * Takes the vertical part of a scroll, so a parent scrolling sideways gets none of it.
 */
object VerticalScrollConsumer : NestedScrollConnection {
    /**
     * The returned value is what this connection consumes before the inner scrollable sees the
     * delta: all of y and none of x, for drags and flings alike.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource) = available.copy(x = 0f)
    override suspend fun onPreFling(available: Velocity) = available.copy(x = 0f)
}

/**
 * Takes the horizontal part of a scroll, so a parent scrolling vertically gets none of it.
 */
object HorizontalScrollConsumer : NestedScrollConnection {
    /**
     * Mirror of the vertical case: all of x is consumed and y is left for the inner scrollable.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource) = available.copy(y = 0f)
    override suspend fun onPreFling(available: Velocity) = available.copy(y = 0f)
}
