/*
 * Renders a personal banner by inflating the onboarding panel layout into this constraint layout.
 * Construction sets the banner background and finds the title, subtitle, icon container and close
 * button. bind fills the texts, swaps a placeholder for a Glide-backed image view and loads the
 * icon into it. It then wires two click paths to the caller's ClickListener: the close button
 * shows an alert with the info text or reports the button text, and the inflated root reports the
 * banner type unless the source is CLICK_TYPE_INFO.
 */
package com.vk.superapp.browser.internal.ui.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.extensions.setMargins
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.toActivitySafe
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.api.dto.personal.BannerType
import com.vk.superapp.api.dto.personal.PersonalBanner
import com.vk.superapp.bridges.DefaultSuperappUiDesignBridge
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.VkAlertData
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

internal class PersonalBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run in declaration order before init, so inflating here comes before
     * the findViewById calls below. The first child after inflation has its margins cleared and
     * later serves as the tap target for the whole banner; it is null if no child exists.
     */
    private val firstChildView: View? = run {
        inflate(context, R.layout.vk_super_app_onboarding_panel, this)
        setBackgroundResource(R.drawable.vk_bg_personal_banner)
        children.firstOrNull()?.apply {
            setMargins(0, 0, 0, 0)
        }
    }

    private val titleView: TextView
    private val subtitleView: TextView
    private val iconPlaceholder: VKPlaceholderView
    private val closeButton: ImageView

    init {
        titleView = findViewById(R.id.title_text)
        subtitleView = findViewById(R.id.subtitle_text)
        // The placeholder is created in code and added to the icon container so that bind can swap
        // it for the image controller's view.
        iconPlaceholder = VKPlaceholderView(context).also { view ->
            val imageContainer: FrameLayout = findViewById(R.id.icon_container)
            imageContainer.addView(view)
        }
        closeButton = findViewById(R.id.close_button)
    }

    /**
     * A source equal to CLICK_TYPE_INFO leaves the banner body without a click action; any other
     * value makes a body tap report the banner type to listener.
     */
    fun bind(personalBanner: PersonalBanner, source: Int, listener: ClickListener) {
        titleView.text = personalBanner.imageUrl
        subtitleView.text = personalBanner.actionUrl
        // The design bridge's default-theme flag picks which banner field supplies the icon URL,
        // so the two themes can load different images.
        val imageUrl = if ((SuperappBridgeRegistry.getSuperappUi() as DefaultSuperappUiDesignBridge).isDefaultTheme) {
            personalBanner.description
        } else personalBanner.title
        SuperappBridgeRegistry.getSuperappImage()
        val imageController = GlideSuperappImageController(context)
        // The Glide controller's view takes the placeholder's place in the icon container.
        iconPlaceholder.replaceWith(imageController.view)
        // This tinted coins icon is passed as the placeholder shown by the image load.
        val iconAccentColor = context.getDrawableWithTintWithAttrRes(
            R.drawable.vk_icon_coins_outline_28,
            R.attr.vk_ui_icon_accent_themed
        )
        imageController.load(
            imageUrl,
            VKImageController.ImageParams(placeHolder = iconAccentColor)
        )
        // The close button is always made visible and shows a help icon tinted with the secondary
        // colour; what a tap does depends on whether the banner has button text.
        closeButton.isVisible = true
        closeButton.setImageDrawable(
            context.getDrawableWithTintWithAttrRes(
                R.drawable.vk_icon_help_outline_24,
                R.attr.vk_ui_icon_secondary
            )
        )
        val buttonText = personalBanner.buttonText
        if (buttonText.isNullOrEmpty()) {
            // Without button text the info icon shows the info text in an alert
            closeButton.setOnClickListenerWithLock {
                // With no info text the tap does nothing; otherwise the alert has an empty title,
                // one OK action and callbacks that ignore both selection and dismissal.
                personalBanner.infoText?.let { text ->
                    (SuperappBridgeRegistry.getSuperappUiRouter() as StackSuperrappUiRouter).showAlert(
                        closeButton.context.toActivitySafe()!!,
                        VkAlertData.Dialog(
                            title = "",
                            message = text,
                            action = VkAlertData.Action(context.getString(R.string.vk_ok), null)
                        ),
                        callback = object : SuperappUiRouterBridge.OnAlertClickCallback {
                            override fun onItemSelected(item: VkAlertData.Action) = Unit
                            override fun onDismiss() = Unit
                        }
                    )
                }
            }
        } else {
            // Non-empty button text goes to the listener instead of opening an alert.
            closeButton.setOnClickListenerWithLock {
                listener.onBannerInfoClicked(buttonText)
            }
        }

        // The listener is cleared explicitly because bind can run again on the same view, and a
        // body listener set by an earlier call with another source would otherwise remain.
        if (source == CLICK_TYPE_INFO) {
            firstChildView?.setOnClickListener(null)
        } else {
            firstChildView?.setOnClickListenerWithLock {
                listener.onBannerCLicked(personalBanner.type)
            }
        }
    }

    /**
     * bind forwards a body tap as the banner type and a help-button tap as the button text.
     */
    interface ClickListener {
        fun onBannerCLicked(type: BannerType)
        fun onBannerInfoClicked(text: String)
    }

    companion object {
        /**
         * Source value for bind that disables the banner body tap.
         */
        const val CLICK_TYPE_INFO = 1
    }
}
