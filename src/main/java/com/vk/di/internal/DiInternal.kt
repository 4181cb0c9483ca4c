/*
 * Mutable global hooks through which the library builds contexts, configurations, components and
 * dependencies. Each hook starts as a stub that throws IllegalStateException, so a real
 * implementation must be assigned before anything calls it.
 */
package com.vk.di.internal

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.vk.di.ComponentKey
import com.vk.di.api.ComponentConsumer
import com.vk.di.component.DiComponent
import com.vk.di.context.DiContext
import com.vk.di.context.configuraton.DiContextConfiguration
import com.vk.di.dependency.DiDependency
import kotlin.reflect.KClass

@PublishedApi
internal var applicationContextFactory: (Application) -> DiContext
        = ApplicationContextStub.instance

@PublishedApi
internal var activityContextFactory: (ComponentActivity) -> DiContext
        = ActivityContextStubOne.instance

/**
 * This has the same signature as activityContextFactory but its own stub, so each of the two must
 * be assigned separately.
 */
@PublishedApi
internal var activityContextProvider: (ComponentActivity) -> DiContext
        = ActivityContextStubTwo.instance

@PublishedApi
internal var fragmentContextFactory: (Fragment) -> DiContext
        = FragmentContextStubOne.instance

/**
 * This has the same signature as fragmentContextFactory but its own stub, so it also needs its own
 * assignment.
 */
@PublishedApi
internal var fragmentContextProvider: (Fragment) -> DiContext
        = FragmentContextStubTwo.instance

@PublishedApi
internal var contextConfigurationFactory: (DiContext) -> DiContextConfiguration
        = DiContextConfigurationStub.instance

@PublishedApi
internal var consumerContextFactory: (ComponentConsumer) -> DiContext
        = ComponentConsumerContextStub.instance

/**
 * The component key argument may be null.
 */
@PublishedApi
internal var componentFactory: (DiContext, KClass<out DiComponent>, ComponentKey<*>?) -> DiComponent
        = ComponentFactoryStub.instance

@PublishedApi
internal var dependencyFactory: (() -> Any) -> DiDependency<Any>
        = DependencyFactoryStub.instance
