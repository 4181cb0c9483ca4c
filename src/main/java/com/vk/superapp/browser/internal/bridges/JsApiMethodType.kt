/*
 * Lists the VK Bridge methods a web app can call and works out, once per constant, the name the JS
 * side uses for each; a name passed to the constructor replaces the derived one.
 */
package com.vk.superapp.browser.internal.bridges

/**
 * VK Bridge methods a web app calls. fullName is the method name on the JS side: "VKWebApp" and
 * the constant in CamelCase, unless given.
 */
enum class JsApiMethodType(name: String? = null) {
    ACCELEROMETER_START,
    ACCELEROMETER_STOP,
    ALLOW_LOCATION_PERMISSION,
    ALLOW_NOTIFICATIONS,
    AUTH_BY_EXCHANGE_TOKEN,
    CHECK_ALLOWED_SCOPES,
    CHECK_BANNER_AD,
    CHECK_NATIVE_ADS,
    CREATE_HASH,
    CUSTOM_MESSAGE,
    DEVICE_MOTION_START,
    DEVICE_MOTION_STOP,
    DOWNLOAD_FILE,
    FLASH_SET_LEVEL,
    GET_ADS,
    GET_EMAIL,
    GET_FRIENDS,
    GET_GEODATA,
    GET_GROUP_INFO,
    GET_SILENT_TOKEN,
    GET_USER_INFO,
    GYROSCOPE_START,
    GYROSCOPE_STOP,
    HIDE_BANNER_AD,
    IS_NATIVE_PAYMENT_ENABLED,
    JOIN_GROUP,
    KEEP_SCREEN_ON,
    LEAVE_GROUP,
    OAUTH_ACTIVATE,
    OPEN_APP,
    OPEN_CONTACTS,
    // RecommendAction answers as "VKWebAppRecommendResult".
    RECOMMEND_APP("VKWebAppRecommend"),
    SECURE_TOKEN_GET,
    SECURE_TOKEN_REQUEST_ACCESS,
    SET_LOCATION,
    SET_NFT_AVATAR,
    SHARE,
    SHOW_COMMUNITY_WIDGET_PREVIEW_BOX,
    SHOW_GOODS_ORDER_BOX,
    SHOW_IMAGES,
    SHOW_INVITE_BOX,
    SHOW_LEADER_BOARD_BOX,
    SHOW_NATIVE_ADS,
    SHOW_NEW_POST_BOX,
    SHOW_ORDER_BOX,
    SHOW_REQUEST_BOX,
    SHOW_STORY_BOX,
    SHOW_SUBSCRIPTION_BOX,
    SHOW_WALL_POST_BOX,
    STORAGE_GET,
    STORAGE_GET_KEYS,
    STORAGE_SET,
    TRANSLATE,
    VALIDATE_PHONE,
    VOICE_ASSISTANT_PERFORM_EVENT;

    /**
     * The constructor parameter name hides the enum's own name, so this.name is needed to reach
     * the constant's name; for example SHOW_LEADER_BOARD_BOX splits into SHOW, LEADER, BOARD, BOX
     * and becomes "VKWebAppShowLeaderBoardBox", while RECOMMEND_APP keeps its given
     * "VKWebAppRecommend".
     */
    val fullName: String = name ?: ("VKWebApp" + this.name.split('_').joinToString("") {
        // Each part is lowercased first so only its first letter ends up upper case, as
        // FLASH_SET_LEVEL gives FlashSetLevel.
        it.lowercase().replaceFirstChar(Char::uppercaseChar)
    })
}
