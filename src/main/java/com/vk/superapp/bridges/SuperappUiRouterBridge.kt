package com.vk.superapp.bridges

import android.content.Context
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.bridges.dto.VkAlertData

interface SuperappUiRouterBridge {

    /**
     * Redirect to vk pay
     * @param merchantId merchant id
     * @param amount amount of payment
     * @param description description of payment
     */
    fun openVkPay(
        merchantId: String,
        amount: String,
        description: String
    )

    /**
     * Redirect to debug logs
     */
    fun openDebugLogs(context: Context)

    /**
     * Redirect to app or game
     */
    fun openWebApp(
        application: WebApiApplication,
        url: WebAppEmbeddedUrl,
        recommended: Int? = null,
        callback: OpenCallback,
    )

    interface OpenCallback {
        fun onScreenFailed() // Открыть не удалось
        fun onSuccess() // Удалось войти на экран
        // Undocumented here.
        fun onBackground()
    }

    /**
     * Implemented by things that can be closed on request.
     */
    interface Dismissible {
        fun dismiss()
    }

    /**
     * Sealed, so a when over it can be exhaustive. The objects carry no data, and the data classes
     * compare by value.
     */
    sealed class ClientPermission {
        object Email : ClientPermission()
        object Notification : ClientPermission()
        object Location : ClientPermission()

        data class Recommendation(
            val title: String,
            val subtitle: String,
        ) : ClientPermission()

        data class GroupJoin(val group: WebGroup) : ClientPermission()
        data class GroupMessage(val group: WebGroup) : ClientPermission()
        data class HomeScreenShortcut(
            val imageUrl: String,
            val title: String,
            val subTitle: String,
        ) : ClientPermission()
    }

    interface OnDialogCallback {
        /**
         * Вызывается, когда пользователь нажал кнопку в диалоге
         */
        fun onOk()

        /**
         * Вызывается, когда диалог был закрыт
         */
        fun onCancel()

        /**
         * Вызывается, когда диалог был закрыт в любом случае
         */
        fun onDismiss()
    }

    interface OnAlertClickCallback {
        /**
         * Вызывается когда пользователь нажал кнопку в алерте
         */
        fun onItemSelected(action: VkAlertData.Action)

        /**
         * Вызывается когда алерт был закрыт в любом контексте
         */
        fun onDismiss()
    }

    interface OnPermissionCallback {
        /**
         * Вызывается когда пользователь выбрал разрешение на определенное разрешение
         */
        fun onPermissionGranted()

        /**
         * Вызывается когда пользователь отозвал разрешение
         */
        fun onPermissionDenied(permissions: List<String>)
    }

    /**
     * A marker interface with no members.
     */
    interface ScopesCallback
}
