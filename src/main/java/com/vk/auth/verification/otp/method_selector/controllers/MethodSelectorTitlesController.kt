/*
 * Finds the method-selector title, subtitle and code input views and colours a phone number inside
 * given text with the theme's primary text colour.
 */
package com.vk.auth.verification.otp.method_selector.controllers

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.vk.palette.VkThemeHelperBase
import info.dombezzabot.client.R

internal class MethodSelectorTitlesController(view: View) {

    val context: Context = view.context
    val titleView = view.findViewById<TextView>(R.id.title)
    val firstSubtitleView = view.findViewById<TextView>(R.id.first_subtitle)
    val secondSubtitleView = view.findViewById<TextView>(R.id.second_subtitle)
    val codeEditTextView = view.findViewById<TextView>(R.id.code_edit_text)

    /**
     * Colours only the first occurrence of phone; e.g. "Sent to +7 999" with phone "+7 999" gets a
     * span from index 8 to 14, and text without the phone is returned uncoloured.
     */
    fun highlightText(string: String, phone: String): SpannableString {
        val spannable = SpannableString(string)
        val start = string.indexOf(phone)
        val stop = start + phone.length
        // Checked before setSpan because a start of -1 would give an invalid span range.
        if (start == -1) return spannable
        val span = ForegroundColorSpan(VkThemeHelperBase.resolveColor(R.attr.vk_text_primary, context))
        spannable.setSpan(span, start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

}
