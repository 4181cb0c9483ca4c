package com.vk.di.api

/**
 * Something that obtains components from its own DiContext.
 */
interface ComponentConsumer
