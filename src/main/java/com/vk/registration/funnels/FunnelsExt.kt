/*
 * Helpers that link registration analytics to UI and network code. Errors passing through an
 * observable have their API subcode stored on the funnel tracker. Field reports are built from the
 * interaction times that RegistrationElementsTracker recorded. The fill state of a view is encoded
 * as the string "1" or "0".
 */
package com.vk.registration.funnels

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.vk.stat.sak.scheme.SchemeStatSak
import info.dombezzabot.client.R
import io.reactivex.rxjava3.core.Observable

fun <T> Observable<T>.checkSubCode(): Observable<T> {
    // The error still reaches downstream subscribers; the handler only records its subcode as a
    // side effect.
    return this.doOnError { SubcodeErrorHandler(it) }
}

internal fun collectInfo(list: List<Pair<TrackingElement.Registration, () -> String?>>?): ArrayList<SchemeStatSak.RegistrationFieldItem>? {
    return list?.mapTo(ArrayList()) {
        // An element that was never tracked reports zero for both its first and last times.
        val interactionTime = RegistrationElementsTracker.interactionTimes[it.first] ?: RegistrationElementsTracker.InteractionTime()
        val interactionTimeEnd = RegistrationElementsTracker.interactionTimes[it.first] ?: RegistrationElementsTracker.InteractionTime()
        SchemeStatSak.RegistrationFieldItem(
            field_name = it.first.value,
            first_interaction_time_ms = interactionTime.firstTime.toString(),
            last_interaction_time_ms = interactionTimeEnd.lastTime.toString(),
            content_status = it.second.invoke()
        )
    }
}

internal fun View.isElementFilled(): String {
    return when (this) {
        is CheckBox -> isChecked.toAnalyticsBoolean()
        is TextView -> (!text.isNullOrEmpty()).toAnalyticsBoolean()
        else -> {
            (getTag(R.id.vk_tag_extra_analytics_info) as? Boolean).toAnalyticsBoolean()
        }
    }
}

/**
 * Only true maps to "1"; false and null both give "0".
 */
internal fun Boolean?.toAnalyticsBoolean(): String = if (this == true) "1" else "0"
