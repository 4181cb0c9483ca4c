package com.vk.core.ui.adapter

import android.os.Parcelable

/**
 * The saved state of a list (its layout manager's onSaveInstanceState), to restore the scroll
 * position when the list is shown again.
 */
class RecyclerViewState(val layoutManagerState: Parcelable?)
