/*
 * Base modal bottom sheet whose styled context is always built with styledSak, and subclasses
 * cannot override that.
 */
package com.vk.auth.ui

import android.content.Context
import com.vk.superapp.ui.VkBaseModalBottomSheet
import com.vk.superapp.utils.styledSak

abstract class VkAuthBottomSheetFragment : VkBaseModalBottomSheet() {

    final override fun createStyledContext(context: Context): Context = context.styledSak()
}
