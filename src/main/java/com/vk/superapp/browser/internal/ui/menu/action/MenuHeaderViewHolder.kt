/*
 * Builds the header row of the action menu: an app icon shown through a Glide-backed image
 * controller that replaces the placeholder, a title, and a more button. When clicks are enabled,
 * tapping the row opens the current app's about_service page in a VK UI browser activity and
 * dismisses the menu. The presenter's canShowAppRecommendations flag, read once at construction,
 * enlarges the icon to 40 dp and hides the separator.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.LangUtils
import com.vk.core.util.Screen
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.browser.ui.VkBrowserView
import com.vk.superapp.core.extensions.closePath
import com.vk.superapp.utils.DrawableHelper
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

internal class MenuHeaderViewHolder(
    menuClickListener: MenuClickListener,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.vk_action_menu_header_item, parent, false)
) {
    val titleView = itemView.findViewById<TextView>(R.id.title_text)
    val moreButton = itemView.findViewById<TextView>(R.id.more)
    val imageController: GlideSuperappImageController
    /**
     * Starts false, so taps are ignored until binding code enables them.
     */
    var isEnabledForClicks: Boolean = false
    val canShowAppRecommendations: Boolean

    init {
        canShowAppRecommendations =
            (menuClickListener as ActionMenuPresenter).canShowAppRecommendations
        val imageContainer = itemView.findViewById<VKPlaceholderView>(R.id.header_icon_container)
        if (canShowAppRecommendations) {
            val appIconSize = Screen.dp(40f)
            imageContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                width = appIconSize
            }
            imageContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                height = appIconSize
            }
        }

        // the image bridge is looked up before the controller is created
        SuperappBridgeRegistry.superappImage
        imageController = GlideSuperappImageController(imageContainer.context)
        // The placeholder is swapped out for the controller's view, so images must be loaded
        // through imageController.
        imageContainer.replaceWith(imageController.view)

        itemView.setOnClickListenerWithLock {
            if (isEnabledForClicks) {
                val presenter = menuClickListener as ActionMenuPresenter
                // Example: for app id 123 the URL uses the https scheme, the host returned by
                // vkUiHostProvider, the about_service path finished by closePath, and the query
                // app_id=123&lang=<app language>.
                val uri = Uri.Builder()
                    .scheme("https")
                    .authority(SuperappApiCore.config.apiConfig.vkUiHostProvider())
                    .appendPath("about_service")
                    .closePath()
                    .appendQueryParameter("app_id", presenter.dataProvider.appId.toString())
                    .appendQueryParameter("lang", LangUtils.getAppLanguage())
                    .build()
                val url = uri.toString()
                // Both casts throw unless the listener is an ActionMenuPresenter whose callback is
                // a VkBrowserView.
                val browserView = presenter.callback as VkBrowserView
                // router and app id are read before the page is opened
                SuperappBridgeRegistry.superappUiRouter
                browserView.dataProvider.appId
                VkBrowserActivity.startWithVkUi(browserView.context, url)
                // Dismissal follows the activity start, so the menu closes as the page opens.
                browserView.menuDialog.dismiss()
            }
        }

        itemView.background = DrawableHelper.createRippleDrawable(itemView.context, Screen.dpFloat(8f))

        if (canShowAppRecommendations) {
            val separator = itemView.findViewById<View>(R.id.separator)
            separator.setGone()
        }


    }
}
