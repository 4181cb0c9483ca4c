/*
 * Uploads an avatar by building a file body from sub and calling updateAvatar.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.utils.createFileBody

class AvatarUploadRequest(private val sub: String) {

    suspend fun run() = ApiService.getInstance().updateAvatar(createFileBody(sub))
}
