/*
 * Shows a subscription offer as a bottom sheet whose layout changes between portrait and landscape
 * and between trial and regular offers. Callers must assign subscriptionInfo, webApp, onConfirm
 * and onDismiss before the dialog is created, because creation and layout read them.
 * onCreateDialog inflates the content and keeps the containers, and applyOrientation rebuilds the
 * button row both then and on each configuration change. Confirm, the negative button and cancel
 * all end in dismiss. A confirmed flag keeps a later dismiss path from calling onDismiss once
 * onConfirm has run.
 */
package com.vk.superapp.browser.internal.ui.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.core.ui.component.Taggable
import com.vk.superapp.core.ui.listener.VkSdkUIComponentDelegate
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

internal class VkRedesignSubscriptionSheetDialog() : ModalBottomSheet() {

    init {
        // Default height; applyOrientation resets to this value on every call before deciding
        // whether a landscape trial needs more.
        setHeight(Screen.dp(580f))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cleared on each dialog creation so that a confirm from an earlier showing does not
        // suppress onDismiss.
        confirmed = false
        VkSdkUIComponentDelegate.subscribeOnLifecycle(
            this,
            (this as? Taggable)?.tag() ?: "VkSdkDialogFragment",
            null
        )

        val dialogView = LayoutInflater.from(context).inflate(R.layout.vk_subscription_sheet_dialog, null, false).apply {
            val ivImage = findViewById<VKPlaceholderView>(R.id.image)
            val tvTitle = findViewById<TextView>(R.id.title)
            val tvDescription = findViewById<TextView>(R.id.description)
            val tvCondition = findViewById<TextView>(R.id.condition)
            val tvBalance = findViewById<TextView>(R.id.balance)
            val tvPaymentSetting = findViewById<TextView>(R.id.payment_setting)

            // Kept in fields because applyOrientation reuses them on configuration changes, long
            // after this inflation block has finished.
            fullContentContainer = findViewById(R.id.full_content_container)
            textContentContainer = findViewById(R.id.subscribe_content_container)
            buttonContainer = findViewById(R.id.subs_buttons_container)
            separator = findViewById(R.id.separator)
            scrimView = findViewById(R.id.scrim_view)

            SuperappBridgeRegistry.getSuperappImage()
            GlideSuperappImageController(requireContext()).load(webApp.subscriptionImage, ivImage)

            // Lays out for the current orientation right away; later rotations arrive through
            // onConfigurationChanged.
            applyOrientation(resources.configuration.orientation)

        }
        // The custom view is set before the base dialog is built so that the sheet shows this
        // content.
        setCustomView(dialogView)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * True from a confirm until the next dismiss path consumes it in handleDismiss.
     */
    private var confirmed: Boolean = false
    lateinit var subscriptionInfo: VkRequestAppSubscriptionInfo
    lateinit var webApp: VkWebAppApp
    lateinit var onConfirm: () -> Unit
    lateinit var onDismiss: () -> Unit

    private lateinit var fullContentContainer: LinearLayout
    private lateinit var textContentContainer: NestedScrollView
    private lateinit var buttonContainer: FrameLayout
    private lateinit var separator: View
    private lateinit var scrimView: View

    /**
     * Can run many times: the height is reset and the old buttons are removed first, so each call
     * starts from the same state.
     */
    private fun applyOrientation(orientation: Int) {
        setHeight(Screen.dp(580f))
        val buttonLayout = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                fullContentContainer.orientation = LinearLayout.VERTICAL
                textContentContainer.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                textContentContainer.background = null
                scrimView.visibility = View.GONE
                separator.visibility = View.VISIBLE
                if (isTrial()) {
                    R.layout.vk_subscription_button_vertical_trial
                } else {
                    R.layout.vk_subscription_button_horizontal
                }
            }
            else -> {
                if (isTrial()) {
                    // Landscape trial offers get 700 dp instead of 580 dp.
                    setHeight(Screen.dp(700f))
                }
                fullContentContainer.orientation = LinearLayout.HORIZONTAL
                textContentContainer.layoutParams = LinearLayout.LayoutParams(Screen.dp(300f), WRAP_CONTENT)
                textContentContainer.setBackgroundResource(R.drawable.vk_bg_subscription_horizontal)
                separator.visibility = View.GONE
                // Runs after the next layout pass, when measured heights exist, then unregisters
                // itself so that it runs once.
                textContentContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val childHeight = textContentContainer.getChildAt(textContentContainer.childCount - 1).measuredHeight
                        // Example: a last child of 500 dp inside a 400 dp container gives 500 − 16
                        // = 484 > 400, so the scrim shows; at 410 dp, 394 stays below 400 and the
                        // scrim is hidden.
                        val hasScroll = childHeight - Screen.dp(16f) > textContentContainer.measuredHeight
                        scrimView.isVisible = hasScroll
                        textContentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
                R.layout.vk_subscription_button_vertical
            }
        }
        // Compact buttons apply only to landscape trial offers on displays narrower than 580 dp.
        val smallSize = orientation != Configuration.ORIENTATION_PORTRAIT &&
                isTrial() && resources.displayMetrics.widthPixels < Screen.dp(580f)
        val inflater = LayoutInflater.from(context)

        // Clearing first keeps a rotation from stacking a second button row beside the old one.
        buttonContainer.removeAllViews()
        val vButtons = inflater.inflate(buttonLayout, null)
        buttonContainer.addView(vButtons)

        if (smallSize) {
            val marginSize = Screen.dp(4f)
            // Only start and end padding are rewritten, and only when they differ from 4 dp; top
            // and bottom are kept.
            if (marginSize != vButtons.paddingStart || marginSize != vButtons.paddingEnd) {
                vButtons.setPaddingRelative(marginSize, vButtons.paddingTop, marginSize, vButtons.paddingBottom)
            }
        }

        // The lookup is made inside buttonContainer, so it finds the row that was just inflated.
        val positiveButton = buttonContainer.findViewById<TextView>(R.id.positive_button)
        if (smallSize) {
            positiveButton.textSize = 13f
            positiveButton.letterSpacing = 0.02f
        }
        positiveButton.text = if (isTrial()) {
            getString(R.string.vk_subscription_try_free)
        } else {
            getString(R.string.vk_create_subscription_confirm)
        }
        positiveButton.setOnClickListenerWithLock { handleConfirm() }

        val negativeButton = buttonContainer.findViewById<TextView>(R.id.negative_button)
        if (smallSize) {
            negativeButton.textSize = 13f
            negativeButton.letterSpacing = 0.02f
        }
        negativeButton.text = getString(R.string.vk_bottomsheet_confirmation_cancel)
        negativeButton.setTextColor(
            VkThemeHelperBase
                .resolveColor(R.attr.vk_button_secondary_foreground, negativeButton.context)
        )
        negativeButton.setOnClickListenerWithLock { handleDismiss() }
    }

    /**
     * A back press or an outside tap is handled like the negative button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        handleDismiss()
    }

    /**
     * Rebuilds the layout in place, using the containers captured in onCreateDialog.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.orientation)
    }

    /**
     * The flag is set before onConfirm and dismiss, so any dismiss path that follows skips
     * onDismiss.
     */
    private fun handleConfirm() {
        confirmed = true
        onConfirm()
        dismiss()
    }

    /**
     * Calls onDismiss only when no confirm is pending; a pending confirm is consumed instead, and
     * the sheet is dismissed in both cases.
     */
    private fun handleDismiss() {
        if (confirmed) {
            confirmed = false
        } else {
            onDismiss()
        }
        dismiss()
    }

    /**
     * An offer counts as a trial whenever its trial field is non-null, whatever that field holds.
     */
    private fun isTrial(): Boolean = subscriptionInfo.trial != null
}
