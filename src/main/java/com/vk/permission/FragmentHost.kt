package com.vk.permission

import androidx.fragment.app.Fragment

/**
 * A [PermissionHost] that requests permissions through a fragment, so the results come back to it.
 */
internal class FragmentHost(val fragment: Fragment) : PermissionHost
