package com.vk.di.component

/**
 * A component that lives as long as the fragment's view context it was obtained in.
 */
interface FragmentViewDiComponent : DiComponent
