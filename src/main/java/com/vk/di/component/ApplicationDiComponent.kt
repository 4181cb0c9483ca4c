package com.vk.di.component

/**
 * A component that lives as long as the application context it was obtained in.
 */
interface ApplicationDiComponent : DiComponent
