package com.vk.di.component

/**
 * A component that lives as long as the fragment, kept across configuration changes context it was obtained in.
 */
interface FragmentRetainedDiComponent : DiComponent
