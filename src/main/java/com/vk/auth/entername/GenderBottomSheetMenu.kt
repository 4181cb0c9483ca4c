/*
 * Builds a two-entry bottom-sheet menu for choosing male or female and marks the currently
 * selected gender with a check icon. The actions are built once, from the selected gender, when
 * the menu is constructed. The binder hides the normal icon slot and shows each action's icon in
 * the check slot instead. A click maps the action id back to a gender, reports it to the listener
 * and dismisses any held sheet.
 */
package com.vk.auth.entername

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.ui.adapter.Binder
import com.vk.core.ui.adapter.ModalAdapter
import com.vk.core.ui.adapter.ViewReferrer
import com.vk.core.ui.bottomsheet.MenuBottomSheetAction
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.core.api.models.VkGender
import info.dombezzabot.client.R

class GenderBottomSheetMenu(
    private val context: Context,
    private val onGenderSelected: EnterProfileFragment.GenderListener,
    selected: VkGender
) {

    companion object {
        private fun buildAction(gender: VkGender, selected: VkGender): MenuBottomSheetAction {
            // An icon of 0 leaves the entry unmarked. For example, selected = FEMALE gives MALE 0
            // and FEMALE the check icon.
            val checkedIcon = if (selected == gender) R.drawable.vk_icon_check_circle_on_24 else 0
            return MenuBottomSheetAction(
                id = gender.code,
                icon = checkedIcon,
                name = if (gender == VkGender.MALE) R.string.vk_auth_sign_up_gender_male else R.string.vk_auth_sign_up_gender_female,
                style = gender.code
            )
        }
    }

    val actions = listOf(
        buildAction(VkGender.MALE, selected),
        buildAction(VkGender.FEMALE, selected)
    )

    private var bottomSheet: ModalBottomSheet? = null

    private class ActionClickListener(private val menu: GenderBottomSheetMenu) :
        ModalAdapter.ClickListener<MenuBottomSheetAction> {
        override fun onClick(view: View, item: MenuBottomSheetAction) {
            // An id that matches no gender is reported as UNDEFINED rather than failing.
            val gender = VkGender.values().firstOrNull { it.code == item.id }
            menu.onGenderSelected.invoke(gender ?: VkGender.UNDEFINED)
            menu.bottomSheet?.dismiss()
            // Clearing the reference means a repeated click finds no sheet to dismiss.
            menu.bottomSheet = null
        }
    }

    private class ActionBinder(private val menu: GenderBottomSheetMenu) : Binder() {
        override fun onCreate(view: View): ViewReferrer {
            val referrer = ViewReferrer()
            val text = view.findViewById<View>(R.id.action_text)
            val icon = view.findViewById<View>(R.id.action_icon)
            icon.setGone()
            val checkIcon = view.findViewById<ImageView>(R.id.action_check_icon)
            checkIcon.setVisible()
            // Views are stored by id so that onBind can fetch them without searching the layout
            // again.
            for (v in arrayOf<View>(text, icon, checkIcon)) {
                referrer.views.put(v.id, v)
            }
            return referrer
        }

        override fun onBind(referrer: ViewReferrer, item: Any) {
            val action = item as MenuBottomSheetAction
            val text = referrer.getView<TextView>(R.id.action_text)
            text.text = action.getName(menu.context)
            val icon = referrer.getView<ImageView>(R.id.action_check_icon)
            // This fills the check slot with the action's icon, which is empty for unselected
            // genders.
            icon.setImageResource(action.icon)
            icon.setColorFilter(resolveInt(R.attr.vk_action_sheet_action_foreground, icon.context))
        }
    }
}
