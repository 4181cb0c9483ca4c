package com.vk.di.context

/**
 * A scope that components and dependencies are resolved in (application, activity, fragment...).
 */
interface DiContext
