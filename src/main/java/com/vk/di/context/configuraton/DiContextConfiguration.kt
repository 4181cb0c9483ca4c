package com.vk.di.context.configuraton

/**
 * Configures a DiContext: implementations register the component factories it resolves from.
 */
abstract class DiContextConfiguration
