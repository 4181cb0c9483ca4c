/*
 * Binds a MenuBottomSheetAction to a row made of a text view, an icon view and a check icon.
 * onCreate finds all three views once, sets their initial colour and visibility, and stores them
 * by id in a ViewReferrer. onBind then looks them up by id to apply the action's name, colours,
 * icon visibility and onboarding hook.
 */
package com.vk.core.ui.bottomsheet

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import coil.base.R

import com.vk.core.extensions.doOnEachLayout
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.ui.adapter.Binder
import com.vk.core.ui.adapter.ViewReferrer

internal class MenuActionBinder(
    private val textColor: Int,
    private val context: Context,
    private val selectedColor: Int,
    private val iconColor: Int,
    private val onIconLaidOut: (View) -> Unit
) : Binder<Any>() {

    override fun onBind(referrer: ViewReferrer, item: Any) {
        // Any item that is not a MenuBottomSheetAction makes this cast throw ClassCastException.
        item as MenuBottomSheetAction
        (referrer.getView(R.id.action_text) as TextView).apply {
            text = item.getName(this@MenuActionBinder.context)

            val itemSelected = item.isHighlighted
            val icon = item.iconResId
            // selectedColor is used for the text only when the action is highlighted and has no
            // icon (iconResId 0). A highlighted action that has an icon keeps textColor, because
            // the icon below gets selectedColor instead.
            if (icon != 0 || !itemSelected) {
                setTextColor(textColor)
            } else {
                setTextColor(selectedColor)
            }
        }

        (referrer.getView(info.dombezzabot.client.R.id.action_icon) as ImageView).apply {
            setImageResource(item.iconResId)
            if (item.isHighlighted) {
                setColorFilter(selectedColor)
            } else {
                setColorFilter(iconColor)
            }

            if (item.shouldHideActionIcon) {
                setGone()
            } else {
                setVisible()
            }

            if (item.isShowOnboarding) {
                // Hands the icon view to onIconLaidOut from its layout passes, so the caller gets
                // it once it has a size.
                doOnEachLayout { onIconLaidOut(this) }
            }
        }
    }

    override fun onCreate(root: View): ViewReferrer {
        val referrer = ViewReferrer()
        // The !! makes a layout that lacks one of these views fail here with a
        // NullPointerException.
        val title = root.findViewById<TextView>(R.id.action_text)!!.apply {
            setTextColor(textColor)
        }
        val icon = root.findViewById<ImageView>(info.dombezzabot.client.R.id.action_icon)!!.apply {
            setVisible()
        }

        val checkIcon = root.findViewById<View>(info.dombezzabot.client.R.id.action_check_icon)!!
        // The check icon starts hidden, and onBind never changes it.
        checkIcon.setGone()

        // Register the views by their ids so that onBind can look them up
        for (view in arrayOf<View>(title, icon, checkIcon)) {
            referrer.views.put(view.id, view)
        }
        return referrer
    }
}
