/*
 * Builds a WebGroupShortInfo for each entry of a GroupsGetByIdObjectResponseDto's groups list and
 * keeps the input order. Each item nests the same basic WebGroup that GroupMapFunction produces.
 * It then adds the screen name, type, membership flag, description, member count and a three-size
 * image set.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.groups.dto.GroupsGetByIdObjectResponseDto
import com.vk.superapp.api.contract.mappers.GroupMapper
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupShortInfo

class GroupShortInfoMapFunction(private val receiver: GroupMapper) : (GroupsGetByIdObjectResponseDto)
-> List<WebGroupShortInfo> {
    override fun invoke(p1: GroupsGetByIdObjectResponseDto): List<WebGroupShortInfo> {
        with(receiver) {
            return with(p1) {
                // A null groups list throws IllegalArgumentException, and an empty one gives an
                // empty list.
                groups?.map {
                    // Absent fields default to 0 or an empty string, and isClosed is read twice:
                    // once into the nested WebGroup and once into the outer object. The image
                    // always lists photo50, photo100 and photo200 as fixed 50, 100 and 200 pixel
                    // squares. A group without photo200 still gets a 200x200 entry, with an empty
                    // URL.
                    WebGroupShortInfo(
                        WebGroup(
                            it.isClosed?.value ?: 0,
                            it.id.value,
                            it.name ?: "",
                            it.photo100 ?: ""
                        ),
                        it.screenName ?: "",
                        it.isClosed?.value ?: 0,
                        it.type?.value ?: "",
                        it.isMember?.value ?: 0,
                        it.description ?: "",
                        it.membersCount ?: 0,
                        WebImage(arrayOf(
                            WebImageSize(
                                it.photo50 ?: "",
                                50,
                                50
                            ),
                            WebImageSize(
                                it.photo100 ?: "",
                                100,
                                100
                            ),
                            WebImageSize(
                                it.photo200 ?: "",
                                200,
                                200
                            )
                        ).asList())
                    )
                }
                    ?: throw IllegalArgumentException("There isn't group in response")
            }
        }
    }

}
