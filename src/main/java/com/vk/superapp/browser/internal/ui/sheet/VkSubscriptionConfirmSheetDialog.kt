/*
 * Shows a bottom sheet asking the user to confirm a recurring subscription to a web app priced in
 * votes, with the price and period in bold and a tappable link to payment settings. Callers must
 * assign every lateinit property before the content view is built, since createContentView and the
 * callbacks read them. The confirmed flag ties the exit paths together: the action button and the
 * settings link set it, and the dismiss listener checks it to decide whether to report a plain
 * dismissal, then clears it.
 */
package com.vk.superapp.browser.internal.ui.sheet

import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import superapp.SuperappBridgeRegistry

import com.vk.core.extensions.getQuantityString
import com.vk.core.extensions.resolveInt
import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.utils.WebTimeUtils

import info.dombezzabot.client.R

internal class VkSubscriptionConfirmSheetDialog : VkConfirmationBottomSheetDialog() {

    /**
     * True only between a confirming tap and the dismissal that follows, so the dismiss listener
     * can tell a cancel from a confirm or settings tap.
     */
    private var confirmed = false

    /**
     * The action button marks the sheet confirmed before invoking onConfirm; cancel and dismiss
     * clicks run nothing here, so closing the sheet is reported only through the dismiss listener.
     */
    init {
        callback = object : Callback {
            override fun onActionClick() {
                confirmed = true
                onConfirm()
            }

            override fun onCancel() {

            }

            override fun onDismissClick() {

            }
        }
    }

    /**
     * Invoked from the dismiss listener only when the sheet closes without a confirm or settings
     * tap.
     */
    lateinit var onDismiss: () -> Unit

    lateinit var webApp: WebApiApplication

    lateinit var subscriptionInfo: WebSubscriptionInfo

    lateinit var onConfirm: () -> Unit

    lateinit var onPaymentSettings: () -> Unit

    override fun createContentView(
        inflater: LayoutInflater,
        layout: FrameLayout
    ): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.vk_layout_confirm_create_subscription_bottom_sheet, null, false)

        val icon = view.findViewById<VKPlaceholderView>(R.id.image)
        val title = view.findViewById<TextView>(R.id.title)
        val smallTitle = view.findViewById<TextView>(R.id.description)
        val period = view.findViewById<TextView>(R.id.period)

        // Resetting confirmed after every dismissal lets the same instance report a later plain
        // dismissal again.
        onDismissListener = DialogInterface.OnDismissListener {
            if (!confirmed) {
                onDismiss()
            }
            confirmed = false
        }

        val votesText = getQuantityString(
            requireContext(),
            R.plurals.vk_votes_plural,
            subscriptionInfo.amount
        )
        val daysText = getQuantityString(requireContext(), R.plurals.vk_days, subscriptionInfo.period)
        val votesLength = votesText.length
        val daysLength = daysText.length
        // HTML games and other mini apps use different wording; both templates take the app title,
        // votes text and days text.
        val textId = if (webApp.isHtmlGame()) R.string.vk_game_will_take_votes else R.string.vk_miniapp_will_take_votes
        val str = requireContext().getString(textId, webApp.title, votesText, daysText)
        val fullLength = votesLength + daysLength
        val spannableStr = SpannableStringBuilder(str)
        // The bold span covers fullLength + 2 characters and stops one before the last; e.g. with
        // votesText and daysText of 7 characters each and a 60-character str, it spans indices 43
        // up to 59.
        spannableStr.setSpan(StyleSpan(Typeface.BOLD), str.length - fullLength - 3, str.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        period.text = spannableStr
        title.text = subscriptionInfo.description

        SuperappBridgeRegistry.getSuperappImage()
        val image = GlideSuperappImageController(requireContext())
        val url = subscriptionInfo.photo?.getImageByWidth(72)?.url

        val paySettingsString = getString(R.string.vk_in_paiment_settings)
        val timeString = requireContext().getString(R.string.vk_next_bill_will_payment_settings, WebTimeUtils.monthAndDataForceWithYear(requireContext(), subscriptionInfo.expirationTime.toInt()), paySettingsString)
        // Same offset pattern as the bold span: the link covers the settings text plus two
        // characters and stops before the last character.
        val startIndex = timeString.length - paySettingsString.length - 3
        val endIndex = timeString.length - 1
        val clickString = SpannableString(timeString)

        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onPaymentSettings()
                // Set before dismiss() so the dismiss listener skips onDismiss for this tap.
                confirmed = true
                dismiss()
            }

            // Draws the link in the theme accent colour with no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(resolveInt(R.attr.vk_accent, requireContext()))
                ds.setUnderlineText(false)
            }
        }

        smallTitle.linksClickable = true
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        smallTitle.movementMethod = LinkMovementMethod.getInstance()
        clickString.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        smallTitle.text = clickString


        // With no photo URL at width 72 the icon is hidden; otherwise the placeholder is swapped
        // for the Glide view, which loads the URL with a corner radius of 14.
        if (url.isNullOrBlank()) {
            icon.visibility = View.GONE
        } else {
            icon.replaceWith(image.getView())
            image.load(
                url,
                VKImageController.ImageParams(cornersRadius = 14f)
            )
        }

        return view
    }

    override fun getActionButtonText(): String {
        return getString(R.string.vk_create_subscription_confirm)
    }

    override fun getDismissButtonText(): String {
        return getString(R.string.vk_create_subscription_dismiss)
    }
}
