package com.vk.superapp.browser.internal.ui.sheet

import info.dombezzabot.client.R

// What the order result sheet shows for a mode (VkOrderResultSheetDialog.TYPE_SUCCESSFUL or
// TYPE_FAILED): the icon, its tint attribute, the title and the description template, whose one
// argument is the "in the game" / "in the app" phrase. Any mode but TYPE_SUCCESSFUL reads as failed.

internal fun Int.getIconRes(): Int =
    if (this == VkOrderResultSheetDialog.TYPE_SUCCESSFUL) R.drawable.vk_icon_check_circle_on_24 else R.drawable.vk_icon_error_circle_24

internal fun Int.getColorAttr(): Int =
    if (this == VkOrderResultSheetDialog.TYPE_SUCCESSFUL) R.attr.vk_dynamic_green else R.attr.vk_destructive

internal fun Int.getTitleRes(): Int =
    if (this == VkOrderResultSheetDialog.TYPE_SUCCESSFUL) R.string.vk_order_result_successful_title else R.string.vk_order_result_failed_title

internal fun Int.getDescriptionRes(): Int =
    if (this == VkOrderResultSheetDialog.TYPE_SUCCESSFUL) R.string.vk_order_result_successful_description else R.string.vk_order_result_failed_description
