package com.vk.di

/**
 * Tells apart several instances of one component type; T is the value the key carries.
 */
interface ComponentKey<T>
