package com.vk.superapp.core.ui

import android.app.Dialog
import android.content.Context

/**
 * VkDialogInterface backed by a plain Android dialog on the given context.
 */
open class VkAndroidDialog(context: Context) : Dialog(context), VkDialogInterface
