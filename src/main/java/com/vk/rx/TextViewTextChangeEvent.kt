package com.vk.rx

/**
 * One edit of a text field, as a text-change stream emits it: [text] is the field's whole text
 * after the edit.
 */
class TextViewTextChangeEvent(private val text: CharSequence) {
    fun text(): CharSequence = text
}
