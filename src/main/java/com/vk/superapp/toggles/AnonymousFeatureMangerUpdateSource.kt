/*
 * Fetches anonymous toggle values from the superapp API for the names of the supported toggles and
 * emits them as a new SupportedToggles set.
 */
package com.vk.superapp.toggles

import superapp.SuperappBridgeRegistry
import com.vk.toggle.FeatureManager
import io.reactivex.rxjava3.core.Observable
import kotlin.random.Random

internal class AnonymousFeatureMangerUpdateSource : FeatureManager.FeatureUpdateSource {

    override fun getUpdates(
        supportedToggles: FeatureManager.SupportedToggles
    ): Observable<FeatureManager.SupportedToggles> {
        val supported = supportedToggles.items
        // Only the names are sent. Each returned toggle is rebuilt from the response's name, value
        // and enabled fields, and every emitted set gets a fresh random value.
        val ids = supported.map { it.name }
        return SuperappBridgeRegistry.superappApi.account
            .getTogglesAnonymous(ids)
            .map {
                FeatureManager.SupportedToggles(
                    random = Random.nextInt(),
                    items = it.toggles.map { apiToggle ->
                        FeatureManager.Toggle(apiToggle.name, apiToggle.value, apiToggle.enabled)
                    }
                )
            }
    }
}
