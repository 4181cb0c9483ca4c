/*
 * Offers two static helpers. The first pushes a layout node's measure policy, density, layout
 * direction and view configuration into Compose, enables reuse and wraps a composer as a
 * SkippableUpdater. The second appends two lists and two strings to a StringBuilder in order.
 */
package com.vk.api.generated.account.dto

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object `AccountInfoDto$$ExternalSyntheticOutline5` {
    @JvmStatic
    fun m(
        companion: ComposeUiNode.Companion,
        composer: Composer,
        policy: MeasurePolicy,
        composer1: Composer,
        density: Density,
        composer2: Composer,
        direction: LayoutDirection,
        composer3: Composer,
        configuration: ViewConfiguration,
        composer4: Composer,
        composer5: Composer
    ): SkippableUpdater<ComposeUiNode> {
        // Each call applies one value to the node through the companion's matching setter, using
        // its own composer argument.
        Updater.set_impl_2(composer, policy, companion.SetMeasurePolicy)
        Updater.set_impl_2(composer1, density, companion.SetDensity)
        Updater.set_impl_2(composer2, direction, companion.SetLayoutDirection)
        Updater.set_impl_2(composer3, configuration, companion.SetViewConfiguration)
        composer4.enableReusing()
        // Returns composer5 wrapped in a SkippableUpdater box.
        return SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer5))
    }

    @JvmStatic
    fun m(builder: StringBuilder, list: List<*>?, s: String?, list1: List<*>?, s1: String?) {
        // Lists are appended through their toString, so an empty list writes [] and a null list
        // writes null.
        builder.append(list)
        builder.append(s)
        builder.append(list1)
        builder.append(s1)
    }
}
