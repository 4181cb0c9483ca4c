package com.vk.di.component

/**
 * A component that lives as long as the activity context it was obtained in.
 */
interface ActivityDiComponent : DiComponent
