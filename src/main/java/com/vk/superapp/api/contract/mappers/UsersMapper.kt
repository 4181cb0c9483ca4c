/*
 * Maps a full user DTO to the short WebUserShortInfo used by web-facing code.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.base.dto.BaseSexDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize
import com.vk.superapp.api.dto.user.WebUserShortInfo

class UsersMapper(
    private val mapper: CommonMapper,
) {

    /**
     * Each name falls back to its Nom variant, then to an empty string. Flags are false unless the
     * DTO holds exactly true, so a null sex gives isFemale false. The photo always has four square
     * sizes (50, 100, 200, 400), and a missing URL becomes an empty string.
     */
    fun map(dto: UsersUserFullDto) = WebUserShortInfo(
        id = dto.id,
        firstName = dto.firstName ?: dto.firstNameNom.orEmpty(),
        lastName = dto.lastName ?: dto.lastNameNom.orEmpty(),
        isFemale = dto.sex == BaseSexDto.FEMALE,
        isClosed = dto.isClosed == true,
        canAccessClosed = dto.canAccessClosed == true,
        photo = WebImage(
            listOf(
                WebImageSize(dto.photo50.orEmpty(), 50, 50),
                WebImageSize(dto.photo100.orEmpty(), 100, 100),
                WebImageSize(dto.photo200.orEmpty(), 200, 200),
                WebImageSize(dto.photo400.orEmpty(), 400, 400)
            )
        ),
        city = dto.city?.title
    )
}
