/*
 * Predicate that tests whether a resolved activity's package name belongs to a fixed set.
 */
package com.vk.superapp.browser.utils

import android.content.pm.ResolveInfo

internal class ResolveInfoPackageFilter : (ResolveInfo) -> Boolean {
    override fun invoke(resolveInfo: ResolveInfo): Boolean = resolveInfo.activityInfo.packageName in emptySet<String>()
}
