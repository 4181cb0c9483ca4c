/*
 * Turns a GroupsGetByIdObjectResponseDto into one WebGroup per entry of its groups list, in the
 * same order.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.groups.dto.GroupsGetByIdObjectResponseDto
import com.vk.superapp.api.contract.mappers.GroupMapper
import com.vk.superapp.api.dto.group.WebGroup

class GroupMapFunction(private val receiver: GroupMapper) : (GroupsGetByIdObjectResponseDto)
-> List<WebGroup> {
    override fun invoke(p1: GroupsGetByIdObjectResponseDto): List<WebGroup> {
        with(receiver) {
            return with(p1) {
                // A null groups list throws IllegalArgumentException, while an empty list simply
                // yields an empty result.
                groups?.map {
                    // A missing isClosed becomes 0 and a missing name or photo100 becomes an empty
                    // string. id is read directly, with no default.
                    WebGroup(
                        it.isClosed?.value ?: 0,
                        it.id.value,
                        it.name ?: "",
                        it.photo100 ?: ""
                    )
                }
                    ?: throw IllegalArgumentException("There isn't group in response")
            }
        }
    }

}
