/*
 * View holder that adds nothing to BaseViewHolder and is built against the given parent.
 */
package com.vk.auth.modal.base

import android.view.ViewGroup

class InfoViewHolder(parent: ViewGroup) : BaseViewHolder(parent)
