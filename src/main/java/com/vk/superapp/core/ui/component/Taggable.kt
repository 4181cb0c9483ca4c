package com.vk.superapp.core.ui.component

/**
 * A UI component that names itself for lifecycle tracking.
 */
interface Taggable {
    fun tag(): String
}
