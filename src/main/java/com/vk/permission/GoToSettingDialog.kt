/*
 * Maps Android permission names to the string resources shown when the user is sent to system
 * settings to grant them. Related permissions share a message: both storage permissions, both
 * contacts, both calendar and both call-log permissions. All three location permissions, including
 * media location, share the location message. A permission missing from the map has no entry, so a
 * lookup returns null.
 */
package com.vk.permission

import android.Manifest
import info.dombezzabot.client.R

/**
 * Keys are unique permission strings; adding a duplicate key would silently keep only the last
 * value.
 */
internal val permissionMessages = mapOf(
    Manifest.permission.CAMERA to R.string.vk_permissions_go_to_settings_camera,
    Manifest.permission.RECORD_AUDIO to R.string.vk_permissions_go_to_settings_michrophone,
    Manifest.permission.READ_EXTERNAL_STORAGE to R.string.vk_permissions_go_to_settings_files_and_media,
    Manifest.permission.WRITE_EXTERNAL_STORAGE to R.string.vk_permissions_go_to_settings_files_and_media,
    Manifest.permission.READ_MEDIA_VIDEO to R.string.vk_permissions_go_to_settings_video,
    Manifest.permission.READ_MEDIA_IMAGES to R.string.vk_permissions_go_to_settings_photo,
    Manifest.permission.ACCESS_MEDIA_LOCATION to R.string.vk_permissions_go_to_settings_location,
    Manifest.permission.ACCESS_COARSE_LOCATION to R.string.vk_permissions_go_to_settings_location,
    Manifest.permission.ACCESS_FINE_LOCATION to R.string.vk_permissions_go_to_settings_location,
    Manifest.permission.READ_CONTACTS to R.string.vk_permissions_go_to_settings_contacts,
    Manifest.permission.WRITE_CONTACTS to R.string.vk_permissions_go_to_settings_contacts,
    Manifest.permission.WRITE_CALENDAR to R.string.vk_permissions_go_to_settings_calendar,
    Manifest.permission.READ_CALENDAR to R.string.vk_permissions_go_to_settings_calendar,
    Manifest.permission.READ_CALL_LOG to R.string.vk_permissions_go_to_settings_call_history,
    Manifest.permission.WRITE_CALL_LOG to R.string.vk_permissions_go_to_settings_call_history,
    Manifest.permission.READ_PHONE_STATE to R.string.vk_permissions_go_to_settings_telephone,
    Manifest.permission.ACTIVITY_RECOGNITION to R.string.vk_permissions_go_to_settings_activity_recognition,
    Manifest.permission.POST_NOTIFICATIONS to R.string.vk_permissions_go_to_settings_notifications,
)
