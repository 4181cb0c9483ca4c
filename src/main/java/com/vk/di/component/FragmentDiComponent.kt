package com.vk.di.component

/**
 * A component that lives as long as the fragment context it was obtained in.
 */
interface FragmentDiComponent : DiComponent
