package com.vk.toggle

import com.vk.toggle.internal.ToggleManager
import io.reactivex.rxjava3.core.Observable

/**
 * The app's toggle manager, and the types toggles are described with.
 */
object FeatureManager : ToggleManager() {

    /** A feature a toggle switches, by its server key. */
    interface FeatureType {
        val key: String
    }

    /** A toggle's state: [value] is its optional payload. */
    open class Toggle @JvmOverloads constructor(
        val key: String,
        val value: String? = null,
        val enabled: Boolean = false
    ) {
        val isEnabled: Boolean get() = enabled
    }

    /** The toggles sent to and got back from the update source. */
    class SupportedToggles(val random: Int, val items: List<Toggle>) {
        val toggleList: List<Toggle> get() = items
    }

    /** Where toggle values come from (the server). */
    interface FeatureUpdateSource {
        fun getUpdates(supportedToggles: SupportedToggles): Observable<SupportedToggles>

        companion object {
            /** A source without updates. */
            val EMPTY: FeatureUpdateSource = object : FeatureUpdateSource {
                override fun getUpdates(supportedToggles: SupportedToggles): Observable<SupportedToggles> =
                    Observable.empty()
            }
        }
    }
}
