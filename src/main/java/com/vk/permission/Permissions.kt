/*
 * Snapshot of which requested permissions the activity holds at construction time. It splits them
 * into granted and denied lists, each keeping request order, and equality and hashing depend only
 * on those two lists.
 */
package com.vk.permission

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity

class Permissions(context: FragmentActivity, requested: Iterable<String>) {
    /**
     * Each permission is checked once for this list and once for denied. A RuntimeException during
     * a check counts as not granted.
     */
    val granted = requested.filter {
        try {
            context.checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        } catch (e: RuntimeException) {
            false
        }
    }
    val denied = requested.filterNot {
        try {
            context.checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        } catch (e: RuntimeException) {
            false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Permissions) return false

        if (granted != other.granted) return false
        if (denied != other.denied) return false

        return true
    }

    override fun hashCode(): Int {
        var result = granted.hashCode()
        result = 31 * result + denied.hashCode()
        return result
    }

    override fun toString(): String {
        return "Permissions(granted=$granted, denied=$denied)"
    }

}
