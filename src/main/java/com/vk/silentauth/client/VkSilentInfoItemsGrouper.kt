package com.vk.silentauth.client

import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.isReal
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.SilentTokenProviderInfo

internal object VkSilentInfoItemsGrouper {

    private class SilentAuthInfoComparator : Comparator<SilentAuthInfo> {
        override fun compare(o1: SilentAuthInfo, o2: SilentAuthInfo): Int {
            val o1Weight = o1.weight
            val o2Weight = o2.weight
            return when {
                // At equal weight, an item with a non-empty userHash ranks above one without. The
                // ascending sort plus reverse yields heaviest first.
                o1Weight == o2Weight -> (o1.userHash != "").compareTo(o2.userHash != "")
                else -> o1Weight.compareTo(o2Weight)
            }
        }
    }

    @JvmStatic
    fun groupByWeightAndUserHash(vkSilentInfoItems: ArrayList<SilentAuthInfo>): ArrayList<SilentAuthInfo> {
        // group by user hash
        val groupedAuthInfos = vkSilentInfoItems.groupBy { it.userHash }.toMutableMap()

        val filtered = mutableListOf<SilentAuthInfo>()

        // remove info items without user hash and keep them as they are
        groupedAuthInfos.remove("")?.let { filtered.addAll(it) }

        // merge every group into its item with the highest weight
        groupedAuthInfos.forEach { (_, group) ->
            val providers = group.map { SilentTokenProviderInfo(it.userId, it.uuid, it.token, it.expireTime, it.weight, it.applicationProviderPackage) }
            // groupBy never yields an empty group. tokenProviders lists every item of the group,
            // including the chosen one.
            val groupItem = group.maxByOrNull { it.weight }?.copy(providerInfoItems = providers)

            groupItem?.let { filtered.add(it) }
        }
        filtered.sortWith(SilentAuthInfoComparator())
        filtered.reverse()

        // keep one item per user ID or per hash code of user params if ID is not real
        return filtered.groupByTo(LinkedHashMap(filtered.size)) {
            // toLong before abs avoids Int overflow on Int.MIN_VALUE. The negated key is zero or
            // below. firstOrNull keeps the highest-ranked item per key.
            it.userId.takeIf(UserId::isReal)?.value ?: -Math.abs((it.firstName + it.lastName + it.photo200 + it.phone).hashCode().toLong())
        }.values.mapNotNull { it.firstOrNull() }.let(::ArrayList)
    }
}
