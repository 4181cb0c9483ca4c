package com.vk.di.component

/**
 * Marker of a component that a DiContext holds.
 */
interface DiComponent
