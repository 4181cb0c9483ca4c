package com.vk.di.context

import com.vk.di.component.ActivityDiComponent
import com.vk.di.component.ActivityRetainedDiComponent
import com.vk.di.component.DiComponent
import com.vk.di.component.FragmentDiComponent
import com.vk.di.component.FragmentRetainedDiComponent
import com.vk.di.component.FragmentViewDiComponent
import kotlin.reflect.KClass

/**
 * The component kinds each context provider associates with the context it creates. A context
 * cleared with its ViewModel holds the retained kind; one cleared on a lifecycle's destroy holds
 * the kind that lives as long as that lifecycle.
 */
internal val activityDiContextAttributes: List<KClass<out DiComponent>> =
    listOf(ActivityDiComponent::class)

internal val activityAppDiContextAttributes: List<KClass<out DiComponent>> =
    listOf(ActivityRetainedDiComponent::class)

internal val fragmentParentDiContextAttributes: List<KClass<out DiComponent>> =
    listOf(FragmentDiComponent::class)

internal val fragmentRootDiContextAttributes: List<KClass<out DiComponent>> =
    listOf(FragmentRetainedDiComponent::class)

internal val fragmentDiContextAttributes: List<KClass<out DiComponent>> =
    listOf(FragmentViewDiComponent::class)
