/*
 * Parcelable creator that rebuilds the fast-login view's saved CustomState from a parcel and
 * allocates null-filled arrays of the requested size.
 */
package com.vk.auth.ui.fastlogin

class VkFastLoginViewCustomStateCreator :
    kotlin.Any(),
    android.os.Parcelable.Creator<com.vk.auth.ui.fastlogin.VkFastLoginView.CustomState> {
  override fun createFromParcel(source: android.os.Parcel): com.vk.auth.ui.fastlogin.VkFastLoginView.CustomState =
      com.vk.auth.ui.fastlogin.VkFastLoginView.CustomState(source)

  override fun newArray(size: kotlin.Int): Array<com.vk.auth.ui.fastlogin.VkFastLoginView.CustomState?> = arrayOfNulls(size)
}
