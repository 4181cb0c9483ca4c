package com.vk.superapp.browser.internal.ui.friends

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder of a user row of the friends picker.
 */
internal class VkUserHolder(view: View) : RecyclerView.ViewHolder(view)
