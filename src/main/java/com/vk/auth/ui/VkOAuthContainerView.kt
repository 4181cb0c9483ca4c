/*
 * A vertical layout with a header and a row of external-service login buttons. setOAuthServices
 * converts the services to infos, dropping any that cannot be converted, and rebuilds the row with
 * at most four slots. With more than four services, the fourth slot becomes a "more" button that
 * opens VkOAuthContainerPopup with the rest. A provided custom view can take a slot and ends the
 * row. Clicks go to the listener from setOAuthServiceClickListener, which is read at click time.
 * The view hides itself when it has no services, and the header follows the container's
 * visibility.
 */
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.vk.auth.common.R.styleable
import com.vk.auth.oauth.VkOAuthService
import com.vk.core.extensions.firstCharToUpper
import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setTintCompat
import com.vk.core.util.Screen
import com.vk.superapp.utils.styledSak
import info.dombezzabot.client.R

class VkOAuthContainerView(
    ctx: Context,
    attrs: AttributeSet?
) : LinearLayout(ctx.styledSak(), attrs, 0) {
    private val headerText: TextView
    private val servicesContainer: LinearLayout
    /**
     * Null or empty means nothing to show; setVisibility checks it to decide whether to hide the
     * view.
     */
    private var services: ArrayList<VkOAuthServiceInfo>? = null
    private val containerLayoutParams: ViewGroup.MarginLayoutParams

    private var oauthServiceClickListener: ((VkOAuthService) -> Unit)? = null

    init {
        orientation = VERTICAL

        val root = LayoutInflater.from(context).inflate(R.layout.vk_auth_oauth_container_layout, this, true)
        headerText = root.findViewById(R.id.oauth_container_layout_header)
        servicesContainer = root.findViewById(R.id.oauth_container_layout_container)
        // The cast requires margin layout params on the inflated container; setOAuthServices
        // resets their top margin.
        containerLayoutParams = servicesContainer.layoutParams as ViewGroup.MarginLayoutParams

        val t = context.obtainStyledAttributes(attrs, styleable.VkOAuthContainerView, 0, 0)
        try {
            val text = t.getString(0)
                ?: context.getString(R.string.vk_connect_exteranl_login_header)
            headerText.text = text.firstCharToUpper()
        } finally {
            t.recycle()
        }
    }

    /**
     * Updates buttons that already exist; buttons added later copy the enabled state when they are
     * created.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        servicesContainer.run {
            isEnabled = enabled
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.isEnabled = enabled
            }
        }
    }

    /**
     * Stored and read only on click, so a listener set after setOAuthServices still receives
     * clicks.
     */
    fun setOAuthServiceClickListener(listener: ((VkOAuthService) -> Unit)?) {
        oauthServiceClickListener = listener
    }

    fun setOAuthServices(services: List<VkOAuthService>?) {
        val serviceInfos = services?.mapNotNullTo(ArrayList()) { VkOAuthServiceInfo.fromOAuthService(it) }
        this.services = serviceInfos
        // With null or empty input the current row is left untouched, and the visibility check
        // below hides the view.
        if (!serviceInfos.isNullOrEmpty()) {
            servicesContainer.removeAllViews()
            containerLayoutParams.topMargin = 0
            // A single service gets a full button with text; with two or more, buttons show only
            // icons and use the login text as their content description.
            val shouldUseIcon = serviceInfos.size > 1
            val shouldAddMoreButton = serviceInfos.size > 4
            // With 6 services, slots 0 to 2 get service buttons and slot 3 becomes the "more"
            // button; with exactly 4, all four slots are service buttons.
            val maxCount = if (shouldAddMoreButton) 4 else serviceInfos.size
            for (index in 0 until maxCount) {
                val service = serviceInfos[index]
                // The provider's view is used only if checkCanBeProvided passes; its click reports
                // that slot's service.
                val view = service.customViewProvider.value?.takeIf { it.checkCanBeProvided() }?.provide()?.apply {
                    setOnClickListener { oauthServiceClickListener?.invoke(service.service) }
                }

                // A custom provided view ends the row of buttons.
                if (view != null) {
                    servicesContainer.addView(view)
                    break
                }

                val isLastIndex = index == maxCount - 1
                // The first button has no left margin and the last no right margin, so neighbours
                // are spaced 2 × ITEM_SPACING apart; weight 1 shares the spare width among the
                // buttons.
                val leftMargin = if (index == 0) 0 else ITEM_SPACING
                val rightMargin = if (isLastIndex) 0 else ITEM_SPACING
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
                params.leftMargin = leftMargin
                params.rightMargin = rightMargin
                val button = VkExternalServiceLoginButton(context)
                if (isLastIndex && shouldAddMoreButton) {
                    // The last slot opens a popup with the services that did not fit.
                    button.icon = AppCompatResources.getDrawable(context, R.drawable.vk_icon_more_horizontal_28)?.apply {
                        setTintCompat(R.attr.vk_text_primary.resolveInt(context))
                    }
                    button.onlyImage = true
                    button.contentDescription = button.context.getString(R.string.vk_auth_more_button_text)

                    // drop(3) starts the popup list at the fourth converted service, the one the
                    // "more" button displaced.
                    val moreServices = this.services?.drop(3)
                    button.setOnClickListener {
                        if (!moreServices.isNullOrEmpty()) {
                            VkOAuthContainerPopup(context, button, moreServices).apply {
                                onServiceSelected = ServiceInfoClickHandler(this@VkOAuthContainerView)
                            }.show()
                        }
                    }
                } else {
                    button.icon = service.getIcon28(button.context)
                    button.setText(service.getLoginText(button.context))
                    button.onlyImage = shouldUseIcon
                    if (shouldUseIcon) {
                        button.contentDescription = service.getLoginText(button.context)
                    }
                    button.setIconGravity(service.iconGravity)
                    button.setOnClickListener { oauthServiceClickListener?.invoke(service.service) }
                }
                // Copies the container's current enabled state, so buttons added while the view is
                // disabled are also disabled.
                button.isEnabled = this@VkOAuthContainerView.isEnabled
                servicesContainer.addView(button, params)
            }
        }

        // With services, the header takes the container's visibility; with none, the whole view is
        // hidden unless it is already GONE.
        if (!serviceInfos.isNullOrEmpty() && visibility != View.GONE) {
            val hasServices = serviceInfos.isNotEmpty()
            if (hasServices) {
                headerText.visibility = visibility
            } else {
                headerText.setGone()
            }
        } else if (visibility != View.GONE) {
            setGone()
        }
    }

    /**
     * Applies the same rule on every visibility change, so a request to show the view with no
     * services ends with it hidden again.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        val services = this.services
        if (!services.isNullOrEmpty() && getVisibility() != View.GONE) {
            val hasServices = services.isNotEmpty()
            if (hasServices) {
                headerText.visibility = getVisibility()
            } else {
                headerText.setGone()
            }
        } else if (getVisibility() != View.GONE) {
            setGone()
        }
    }

    companion object {
        /**
         * 6dp, converted to pixels once and used for the spacing between buttons.
         */
        private val ITEM_SPACING = Screen.dp(6f)
    }
}
