/*
 * Groups the login confirmation screen's view and presenter interfaces with the title and subtitle
 * pair used for each detail row. The presenter is an AuthPresenter bound to this View.
 */
package com.vk.auth.loginconfirmation

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView

class VkLoginConfirmationContract {
    // View

    data class InfoItem(val title: String, val subtitle: String)

    interface View : AuthView {
        fun showScreenProgress()

        fun showUserInfo(avatarUrl: String?, username: String, city: String?)
        fun showDetailInfo(items: ArrayList<InfoItem>)

        fun showAllowButtonProgress()
        fun showDenyButtonProgress()
        fun hideButtonProgress()
        fun showFullScreenStatus(type: VkLoginConfirmationStatusType)
        fun showScreenContent()
        fun showDataError()
        fun closeScreen()
    }

    // Presenter

    interface Presenter : AuthPresenter<View> {
        /**
         * The click is reported together with the type of the status screen that is showing.
         */
        fun onStatusButtonClicked(type: VkLoginConfirmationStatusType)
        fun onReloadDataClicked()
        fun onAllowClicked()
        fun onDenyClicked()
    }
}
