/*
 * Suspend callable that asks the shared API service to delete the avatar.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

class DeleteAvatarRequest {

    suspend operator fun invoke() = ApiService.getInstance().deleteAvatar()

}
