package com.vk.di.component

/**
 * A component that lives as long as the application context: it is pinned to that context's node.
 */
interface ApplicationPermanentDiComponent : DiComponent
