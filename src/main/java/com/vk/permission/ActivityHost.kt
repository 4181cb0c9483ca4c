package com.vk.permission

import android.app.Activity

/**
 * A [PermissionHost] that requests permissions through an activity.
 */
internal class ActivityHost(private val activity: Activity) : PermissionHost {

    fun getActivity(): Activity = activity
}
