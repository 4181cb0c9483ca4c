/*
 * Holds the full text, suffix, flags and last width that TextViewEllipsizeEnd reads while
 * measuring.
 */
package com.vk.core.view

import android.widget.TextView

class TextEndEllipsizeDelegate(val textView: TextView) {
    var text: CharSequence = ""
    var suffix: CharSequence = ""
    var forceEllipsis: Boolean = false
    var lastMeasuredWidth: Int = 0
    var suffixOnly: Boolean = false
}
