package com.vk.superapp.browser.internal.commands.controller

/**
 * The native commands a mini app can run through the bridge; each maps to one command object of
 * the VkUiCommandsController.
 */
enum class VkUiCommand {
    ALLOW_MESSAGES_FROM_GROUP,
    ASK_WORKOUT_PERMISSIONS,
    COPY_TEXT,
    EMAIL,
    GEO,
    GET_STEPS,
    GET_STEPS_PERMISSIONS,
    GET_STEPS_STAT,
    GET_WORKOUTS,
    GET_WORKOUT_PERMISSIONS,
    JOIN_GROUP,
    KEEP_SCREEN_ON,
    LEAVE_GROUP,
    OPEN_CODE_READER,
    OPEN_CONTACTS,
    OPEN_VMOJI_CAPTURE,
    PHONE,
    SET_NFT_AVATAR
}
