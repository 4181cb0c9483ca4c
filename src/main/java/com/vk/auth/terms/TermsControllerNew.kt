/*
 * Attaches a TermsTextController to the given TextView and sets its initial terms text in the
 * constructor; updateText rebuilds the text later. Link clicks return through the controller's
 * callback and are routed by url to the presenter or to the legal info opener.
 */
package com.vk.auth.terms

import android.graphics.Color
import android.widget.TextView

import androidx.annotation.ColorInt

import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.core.util.lazyUnsafe

import info.dombezzabot.client.R

class TermsControllerNew(
    private val presenter: TermsPresenter,
    view: TextView,
    buttonText: String = "",
    underlineLinks: Boolean = true,
    @ColorInt linkColor: Int = 0,
    private val textFormatter: ((String) -> String)? = null,
) {

    private val appContext = view.context.applicationContext

    private val legalInfoOpener by lazyUnsafe { LegalInfoOpenerDelegate(appContext) }

    private val termsTextController = TermsTextController(
        underlineLinks = underlineLinks,
        linkColor = linkColor,
        linkPressedColor = Color.BLACK,
        urlClickListener = { url ->
            // Terms and privacy links are handled by the presenter, any other url is opened directly
            when (url) {
                "service_terms" -> presenter.onTermsLinkClick()
                "service_policy" -> presenter.onPrivacyLinkCLick()
                else -> legalInfoOpener.handleUrl(url)
            }
        }
    ).also {
        // Attaching here, before init runs, matters because setText does nothing while no view is
        // attached.
        it.onAttachView(view)
    }

    init {
        updateText(buttonText = buttonText)
    }

    /**
     * A non-null textFormatter replaces the string resource entirely; otherwise buttonText is
     * substituted into the resource's format.
     */
    fun updateText(buttonText: String) {
        val text = textFormatter?.invoke(buttonText)
            ?: appContext.getString(R.string.vk_auth_sign_up_terms_new, buttonText)
        termsTextController.setText(text)
    }
}
