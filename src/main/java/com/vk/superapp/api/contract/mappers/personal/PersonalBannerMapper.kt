/*
 * Turns an action banner DTO into a PersonalBanner. It picks light and dark icon URLs by theme and
 * translates the banner type into the app's BannerType, while title, description, rules URL and
 * info text pass through unchanged.
 */
package com.vk.superapp.api.contract.mappers.personal

import com.vk.api.generated.apps.dto.AppsActionBannerDto
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.superapp.api.dto.personal.BannerType
import com.vk.superapp.api.dto.personal.PersonalBanner

object PersonalBannerMapper {

    @JvmStatic
    fun map(dto: AppsActionBannerDto): PersonalBanner {
        // find keeps the first icon with a matching theme; if there is no such icon, that URL is
        // null.
        return PersonalBanner(
            dto.icons.find { it.theme == BaseImageDto.ThemeDto.LIGHT }?.url,
            dto.icons.find { it.theme == BaseImageDto.ThemeDto.DARK }?.url,
            dto.title,
            when(dto.bannerType) {
                // Only these three personal-discount types are recognised; any other value leaves
                // the banner type null.
                AppsActionBannerDto.BannerTypeDto.PERSONAL_DISCOUNT_PERCENT_DISCOUNT -> BannerType.PERCENT_DISCOUNT
                AppsActionBannerDto.BannerTypeDto.PERSONAL_DISCOUNT_FREE_VOTES -> BannerType.FREE_VOTES
                AppsActionBannerDto.BannerTypeDto.PERSONAL_DISCOUNT_BONUS_VOTES -> BannerType.BONUS_VOTES
                else -> null
            },
            dto.description,
            dto.rulesUrl,
            dto.infoText
        )
    }
}
