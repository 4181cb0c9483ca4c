package com.vk.core.dialogs.alert.base

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The SDK's alert dialog. Screens build it through [Builder] (title, message, buttons, then
 * show), the same way as an appcompat alert.
 */
object VkBaseAlertDialog {

    open class Builder(context: Context) : AlertDialog.Builder(context)
}
