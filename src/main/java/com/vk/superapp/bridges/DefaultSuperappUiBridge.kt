/*
 * A singleton image bridge holding only a lazily created, empty private object.
 */
package com.vk.superapp.bridges

object DefaultSuperappUiBridge : SuperappUiImageBridge {
    private val imageStackFactory by lazy { object {} }

}
