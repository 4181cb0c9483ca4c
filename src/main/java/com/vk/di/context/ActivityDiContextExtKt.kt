/*
 * Fixed single-element lists of component classes associated with activity DI contexts.
 */
package com.vk.di.context

import com.vk.di.component.ActivityDiComponent
import com.vk.di.component.ActivityRetainedDiComponent
import com.vk.di.component.DiComponent
import kotlin.reflect.KClass

/**
 * Классы компонентов, связанных с контекстом activity
 */
internal val activityDiComponentClasses = listOf<KClass<out DiComponent>>(
    ActivityDiComponent::class
)

/**
 * The counterpart list for the retained activity context.
 */
internal val activityRetainedDiComponentClasses = listOf<KClass<out DiComponent>>(
    ActivityRetainedDiComponent::class
)
