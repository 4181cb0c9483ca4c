/*
 * Turns the upload server's JSON reply into an UploadedPhoto by reading the string fields server,
 * photo and hash.
 */
package com.vk.auth.api.commands

import com.vk.api.sdk.VKApiJSONResponseParser
import com.vk.api.sdk.exceptions.VKApiIllegalResponseException
import org.json.JSONObject

internal class UploadedPhotoParser : VKApiJSONResponseParser<UploadAvatarCommand.UploadedPhoto> {
    override fun parse(jo: JSONObject): UploadAvatarCommand.UploadedPhoto {
        return try {
            UploadAvatarCommand.UploadedPhoto(
                jo.getString("server"),
                jo.getString("photo"),
                jo.getString("hash"),
            )
        } catch (ex: Exception) {
            // A missing or unreadable field surfaces as one API response error type.
            throw VKApiIllegalResponseException(ex)
        }
    }
}
