/*
 * Fixed single-element lists of component classes for the three fragment DI contexts: the
 * fragment's view, the fragment itself and its retained scope.
 */
package com.vk.di.context

import com.vk.di.component.DiComponent
import com.vk.di.component.FragmentDiComponent
import com.vk.di.component.FragmentRetainedDiComponent
import com.vk.di.component.FragmentViewDiComponent
import kotlin.reflect.KClass

/**
 * Классы компонентов, связанных с контекстом fragment
 */

internal val fragmentViewDiComponentClasses = listOf<KClass<out DiComponent>>(
    FragmentViewDiComponent::class
)

internal val fragmentDiComponentClasses = listOf<KClass<out DiComponent>>(
    FragmentDiComponent::class
)

/**
 * The list for the retained fragment scope.
 */
internal val fragmentRetainedDiComponentClasses = listOf<KClass<out DiComponent>>(
    FragmentRetainedDiComponent::class
)
