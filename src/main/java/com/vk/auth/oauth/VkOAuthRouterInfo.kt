/*
 * Carries the routing data for an OAuth screen: the service, optional silent-auth info, optional
 * extra arguments and the goal. It is made parcelable through the Serializer stream adapter.
 * serializeTo and CREATOR must write and read the same fields in the same order, and both enums
 * travel as their names.
 */
package com.vk.auth.oauth

import android.os.Bundle
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument
import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentAuthInfo

internal class VkOAuthRouterInfo(
    val oAuthService: VkOAuthService,
    val silentAuthInfo: SilentAuthInfo?,
    val args: Bundle?,
    val goal: VkOAuthGoal
) : Serializer.StreamParcelableAdapter() {

    /**
     * Write order is service name, silent info, bundle, goal name; createFromSerializer reads them
     * back in exactly this order.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(oAuthService.name)
        s.writeParcelable(silentAuthInfo)
        s.writeBundle(args)
        s.writeString(goal.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkOAuthRouterInfo) return false
        if (oAuthService != other.oAuthService) return false
        if (silentAuthInfo != other.silentAuthInfo) return false
        if (args != other.args) return false
        if (goal != other.goal) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, using the usual 31 multiplier, and
     * treats a null part as 0.
     */
    override fun hashCode(): Int {
        var result = oAuthService.hashCode()
        result = 31 * result + (silentAuthInfo?.hashCode() ?: 0)
        result = 31 * result + (args?.hashCode() ?: 0)
        result = 31 * result + goal.hashCode()
        return result
    }

    override fun toString(): String =
        "VkOAuthRouterInfo(oAuthService=$oAuthService, silentAuthInfo=$silentAuthInfo, args=$args, goal=$goal)"

    companion object {

        @JvmField
        val CREATOR = object : Serializer.Creator<VkOAuthRouterInfo>() {
            override fun createFromSerializer(s: Serializer): VkOAuthRouterInfo =
                VkOAuthRouterInfo(
                    oAuthService = s.readString()?.let { VkOAuthService.valueOf(it) }!!,
                    silentAuthInfo = s.readParcelable(SilentAuthInfo::class.java.classLoader),
                    args = s.readBundle(VkExternalAuthStartArgument::class.java.classLoader),
                    goal = s.readString()?.let { VkOAuthGoal.valueOf(it) }!!,
                )

            override fun newArray(size: Int): Array<VkOAuthRouterInfo?> = arrayOfNulls(size)
        }
    }
}
