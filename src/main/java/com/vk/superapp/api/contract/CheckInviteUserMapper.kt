/*
 * Converts an invite-check response into CheckInviteUserData, replacing a missing text or photo
 * URL with an empty string.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.apps.dto.AppsCheckInviteFriendResponseDto
import com.vk.superapp.api.dto.user.CheckInviteUserData

internal object CheckInviteUserMapper : (Any?) -> CheckInviteUserData {

    override fun invoke(response: Any?): CheckInviteUserData {
        // The cast throws for null or any type other than AppsCheckInviteFriendResponseDto.
        with(response as AppsCheckInviteFriendResponseDto) {
            return CheckInviteUserData(text.orEmpty(), photo?.url.orEmpty())
        }
    }
}
