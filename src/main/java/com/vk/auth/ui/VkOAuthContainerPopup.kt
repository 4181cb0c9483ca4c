/*
 * Shows a drop-down list of OAuth service entries anchored to a login button. show builds a
 * ListPopupWindow with OAuthServiceInfoAdapter, measures every item to size the popup to its
 * widest row, then shows it. A click passes the chosen entry to onServiceSelected and dismisses
 * the popup.
 */
package com.vk.auth.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.ListPopupWindow
import info.dombezzabot.client.R

class VkOAuthContainerPopup(
    private val context: Context,
    button: VkExternalServiceLoginButton,
    val serviceInfos: List<VkOAuthServiceInfo>
) {
    val anchorView: View = button

    /**
     * Read when an item is clicked, not at show; while null, a click only dismisses the popup.
     */
    var onServiceSelected: ((VkOAuthServiceInfo) -> Unit)? = null

    fun show() {
        val window = ListPopupWindow(context, null, 0, R.style.VkOAuthContainerPopupStyle)
        val adapter = OAuthServiceInfoAdapter(context, serviceInfos)
        window.setAdapter(adapter)
        window.setDropDownGravity(Gravity.RIGHT)
        window.anchorView = anchorView

        // The popup is made as wide as its widest item.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Unspecified specs let each item report its natural width.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var measureParent: FrameLayout? = null
        var itemView: View? = null
        var maxWidth = 0
        var itemViewType = 0
        for (i in 0 until adapter.items.size) {
            val viewType = adapter.getItemViewType(i)
            // A view is reused as convertView only between items of the same type; when the type
            // changes it is dropped, so the adapter builds a new one.
            if (viewType != itemViewType) {
                itemView = null
                itemViewType = viewType
            }
            if (measureParent == null) {
                // One detached parent is created lazily and shared, so the adapter can inflate
                // items with parent layout params.
                measureParent = FrameLayout(adapter.context)
            }
            itemView = adapter.getView(i, itemView, measureParent)
            itemView.measure(widthSpec, heightSpec)
            val measuredWidth = itemView.measuredWidth
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth
            }
        }
        // For item widths 180, 240 and 210 the popup is 240 wide; with no items the width is 0.
        window.setContentWidth(maxWidth)
        window.setOnItemClickListener { _, _, position, _ ->
            val info = adapter.items[position]
            onServiceSelected?.invoke(info)
            window.dismiss()
        }
        window.show()
    }
}
