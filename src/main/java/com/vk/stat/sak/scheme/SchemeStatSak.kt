/*
 * Holds the Gson data models for statistics events: a main event record that points to a screen, a
 * type tag and an optional action payload, plus enums for registration events, registration field
 * names and error views. Each enum constant's JSON text comes from its @SerializedName value.
 * EventScreen and the VK Connect EventType also have JsonSerializer classes that write that same
 * text, which they read through the companion's reflective wireName helper. BaseOkResponse's
 * serializer writes a number instead of a name. These serializers are not attached by annotation,
 * so they take effect only once they are registered with a GsonBuilder for their types. Nothing
 * here keeps mutable state, and no call order is required.
 */
package com.vk.stat.sak.scheme

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * Serves only as a namespace: the outer class has no instance members, and its companion supplies
 * wireName to the nested serializers.
 */
class SchemeStatSak {

    data class EventProductMain(

        @SerializedName("id")
        val id: Int,
        @SerializedName("timestamp")
        val timestamp: String,
        @SerializedName("screen")
        val screen: EventScreen,
        @SerializedName("prev_event_id")
        val prevEventId: Int,
        @SerializedName("prev_nav_id")
        val prevNavId: Int,
        @SerializedName("type")
        val type: EventProductMain.Type,
        @SerializedName("type_action")
        val typeAction: TypeAction?
    ) {
        /**
         * Marker interface with no members. In the code shown, TypeAction is its only
         * implementation.
         */
        interface Payload

        /**
         * TYPE_ACTION is the only constant, and its wire name "type_action" is the same as the
         * JSON key of the typeAction field. So an event of this type is expected to fill that
         * field, although nothing in this class enforces the pairing.
         */
        enum class Type {
            @SerializedName("type_action")
            TYPE_ACTION
        }
    }

    /**
     * Сериализуется как число 1, null — как JsonNull
     */
    enum class BaseOkResponse(val code: Int) {
        /**
         * code is the number the serializer writes. OK is the only constant, so the only value
         * written apart from null is 1.
         */
        OK(1);

        /**
         * Gson uses this only after registration on a GsonBuilder. Without it, Gson writes the
         * constant by name, as "OK", not as 1.
         */
        class Serializer : JsonSerializer<BaseOkResponse> {
            /**
             * let runs only for a non-null constant and wraps its code, so OK becomes
             * JsonPrimitive(1). A null input skips let, and the elvis operator returns the shared
             * JsonNull.INSTANCE.
             */
            override fun serialize(o: BaseOkResponse?, type: Type, impl: JsonSerializationContext): JsonElement {
                return o?.let { JsonPrimitive(it.code) } ?: JsonNull.INSTANCE
            }
        }
    }

    enum class ErrorView {
        @SerializedName("input")
        INPUT,
        @SerializedName("alert")
        ALERT,
        @SerializedName("fullscreen")
        FULLSCREEN,
        @SerializedName("modalcard")
        MODALCARD
    }

    enum class EventScreen {
        @SerializedName("alert_auth_flood_control_error")
        ALERT_AUTH_FLOOD_CONTROL_ERROR,
        @SerializedName("alert_auth_network_error")
        ALERT_AUTH_NETWORK_ERROR,
        @SerializedName("alert_auth_phone")
        ALERT_AUTH_PHONE,
        @SerializedName("alert_auth_success")
        ALERT_AUTH_SUCCESS,
        @SerializedName("alert_auth_unknown_error")
        ALERT_AUTH_UNKNOWN_ERROR,
        @SerializedName("alert_phone_success_verification")
        ALERT_PHONE_SUCCESS_VERIFICATION,
        @SerializedName("alert_success_unlink_phone_number")
        ALERT_SUCCESS_UNLINK_PHONE_NUMBER,
        @SerializedName("auth_password")
        AUTH_PASSWORD,
        @SerializedName("auth_qr_code")
        AUTH_QR_CODE,
        @SerializedName("banned_account")
        BANNED_ACCOUNT,
        @SerializedName("captcha")
        CAPTCHA,
        @SerializedName("confirm_auth_failed")
        CONFIRM_AUTH_FAILED,
        @SerializedName("consent_screen")
        CONSENT_SCREEN,
        @SerializedName("contacting_support")
        CONTACTING_SUPPORT,
        @SerializedName("entry_ask_confirm")
        ENTRY_ASK_CONFIRM,
        @SerializedName("have_account_credentials")
        HAVE_ACCOUNT_CREDENTIALS,
        @SerializedName("have_account_support")
        HAVE_ACCOUNT_SUPPORT,
        @SerializedName("link_available_mail")
        LINK_AVAILABLE_MAIL,
        @SerializedName("lk_password")
        LK_PASSWORD,
        @SerializedName("multi_acc_add_account")
        MULTI_ACC_ADD_ACCOUNT,
        @SerializedName("nowhere")
        NOWHERE,
        @SerializedName("nowhere_dialog")
        NOWHERE_DIALOG,
        @SerializedName("oauth_existing_account")
        OAUTH_EXISTING_ACCOUNT,
        @SerializedName("oauth_registration_phone")
        OAUTH_REGISTRATION_PHONE,
        @SerializedName("other")
        OTHER,
        @SerializedName("partial_expand_enter_password")
        PARTIAL_EXPAND_ENTER_PASSWORD,
        @SerializedName("partial_expand_have_account")
        PARTIAL_EXPAND_HAVE_ACCOUNT,
        @SerializedName("partial_silent_expand_password")
        PARTIAL_SILENT_EXPAND_PASSWORD,
        @SerializedName("passport_restore")
        PASSPORT_RESTORE,
        @SerializedName("phone_change_account")
        PHONE_CHANGE_ACCOUNT,
        @SerializedName("primary_factor_choice")
        PRIMARY_FACTOR_CHOICE,
        @SerializedName("qr_code_ask_confirm")
        QR_CODE_ASK_CONFIRM,
        @SerializedName("registration_email_password")
        REGISTRATION_EMAIL_PASSWORD,
        @SerializedName("registration_existent_account")
        REGISTRATION_EXISTENT_ACCOUNT,
        @SerializedName("registration_existent_account_no_password")
        REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD,
        @SerializedName("registration_info_about_yourself")
        REGISTRATION_INFO_ABOUT_YOURSELF,
        @SerializedName("registration_info_about_yourself_add")
        REGISTRATION_INFO_ABOUT_YOURSELF_ADD,
        @SerializedName("registration_password")
        REGISTRATION_PASSWORD,
        @SerializedName("registration_password_add")
        REGISTRATION_PASSWORD_ADD,
        @SerializedName("restore_account")
        RESTORE_ACCOUNT,
        @SerializedName("silent_auth")
        SILENT_AUTH,
        @SerializedName("silent_auth_email")
        SILENT_AUTH_EMAIL,
        @SerializedName("silent_auth_existing_account")
        SILENT_AUTH_EXISTING_ACCOUNT,
        @SerializedName("silent_auth_provided_phone")
        SILENT_AUTH_PROVIDED_PHONE,
        @SerializedName("start")
        START,
        @SerializedName("start_proceed_as")
        START_PROCEED_AS,
        @SerializedName("start_with_phone")
        START_WITH_PHONE,
        @SerializedName("verification_ask_number")
        VERIFICATION_ASK_NUMBER,
        @SerializedName("verification_busy_number")
        VERIFICATION_BUSY_NUMBER,
        @SerializedName("verification_enter_number")
        VERIFICATION_ENTER_NUMBER,
        @SerializedName("verification_passkey")
        VERIFICATION_PASSKEY,
        @SerializedName("verification_phone_verify")
        VERIFICATION_PHONE_VERIFY,
        @SerializedName("vkc_account_link_password")
        VKC_ACCOUNT_LINK_PASSWORD;

        /** Writes the screen's wire value (its SerializedName); null as JsonNull. */
        class Serializer : JsonSerializer<EventScreen> {
            /**
             * wireName looks up the annotation by reflection on every call. The result for a given
             * constant never changes, so each constant is always written as the same string.
             */
            override fun serialize(o: EventScreen?, type: Type, impl: JsonSerializationContext): JsonElement =
                o?.let { JsonPrimitive(wireName(it)) } ?: JsonNull.INSTANCE
        }
    }

    /**
     * Has no members of its own and only groups the nested EventType, which keeps its constants
     * apart from TypeRegistrationItem.EventType even though both enums share the simple name
     * EventType.
     */
    class TypeVkConnectNavigationItem {
        /** Navigation events of VK Connect screens (the mail-linking modal uses them). */
        enum class EventType {
            @SerializedName("close")
            CLOSE,
            @SerializedName("go")
            GO,
            @SerializedName("link_available_mail_cancellation")
            LINK_AVAILABLE_MAIL_CANCELLATION,
            @SerializedName("link_available_mail_click")
            LINK_AVAILABLE_MAIL_CLICK,
            @SerializedName("link_available_mail_close")
            LINK_AVAILABLE_MAIL_CLOSE;

            /** Writes the event's wire value (its SerializedName); null as JsonNull. */
            class Serializer : JsonSerializer<EventType> {
                /**
                 * Works the same way as the EventScreen serializer. For example,
                 * LINK_AVAILABLE_MAIL_CLICK goes through wireName and is written as
                 * "link_available_mail_click".
                 */
                override fun serialize(o: EventType?, type: Type, impl: JsonSerializationContext): JsonElement =
                    o?.let { JsonPrimitive(wireName(it)) } ?: JsonNull.INSTANCE
            }
        }
    }

    /**
     * Namespace holder like TypeVkConnectNavigationItem. Its EventType has no serializer class, so
     * it always goes through Gson's default enum handling.
     */
    class TypeRegistrationItem {
        /**
         * Wire names must match the annotations exactly. MULTIACC_ADD_ANOTHER_ACCOUNT_TAP is
         * written as "multiacc_add_another_account_tap", with no underscore inside "multiacc".
         * MULTI_ACC_ADD_ACCOUNT_TAP is written as "multi_acc_add_account_tap".
         * MULTI_ACC_ADD_ACCOUNT uses the same text as the EventScreen constant of that name, but
         * the two belong to separate enum types.
         */
        enum class EventType {
            @SerializedName("access_token_provided")
            ACCESS_TOKEN_PROVIDED,
            @SerializedName("account_was_added_to_multiacc_with_auth")
            ACCOUNT_WAS_ADDED_TO_MULTIACC_WITH_AUTH,
            @SerializedName("alert_no_available_factors")
            ALERT_NO_AVAILABLE_FACTORS,
            @SerializedName("alert_refresh_error")
            ALERT_REFRESH_ERROR,
            @SerializedName("alert_sms_already_send")
            ALERT_SMS_ALREADY_SEND,
            @SerializedName("alert_unsafe_auth_error")
            ALERT_UNSAFE_AUTH_ERROR,
            @SerializedName("auth_by_button")
            AUTH_BY_BUTTON,
            @SerializedName("auth_by_ecosystem_push")
            AUTH_BY_ECOSYSTEM_PUSH,
            @SerializedName("auth_by_email")
            AUTH_BY_EMAIL,
            @SerializedName("auth_by_login")
            AUTH_BY_LOGIN,
            @SerializedName("auth_by_oauth")
            AUTH_BY_OAUTH,
            @SerializedName("auth_by_passkey")
            AUTH_BY_PASSKEY,
            @SerializedName("auth_by_phone")
            AUTH_BY_PHONE,
            @SerializedName("auth_by_unknown")
            AUTH_BY_UNKNOWN,
            @SerializedName("auth_fast_silent")
            AUTH_FAST_SILENT,
            @SerializedName("auth_silent")
            AUTH_SILENT,
            @SerializedName("available_auth_without_password")
            AVAILABLE_AUTH_WITHOUT_PASSWORD,
            @SerializedName("available_factors")
            AVAILABLE_FACTORS,
            @SerializedName("captcha_refresh")
            CAPTCHA_REFRESH,
            @SerializedName("choose_another_way")
            CHOOSE_ANOTHER_WAY,
            @SerializedName("choose_app")
            CHOOSE_APP,
            @SerializedName("choose_call_reset")
            CHOOSE_CALL_RESET,
            @SerializedName("choose_ecosystem_push")
            CHOOSE_ECOSYSTEM_PUSH,
            @SerializedName("choose_email")
            CHOOSE_EMAIL,
            @SerializedName("choose_passkey")
            CHOOSE_PASSKEY,
            @SerializedName("choose_reserve_code")
            CHOOSE_RESERVE_CODE,
            @SerializedName("choose_restore")
            CHOOSE_RESTORE,
            @SerializedName("choose_sms")
            CHOOSE_SMS,
            @SerializedName("continue_reg_add_tap")
            CONTINUE_REG_ADD_TAP,
            @SerializedName("email_reg_allowed")
            EMAIL_REG_ALLOWED,
            @SerializedName("email_reg_denied")
            EMAIL_REG_DENIED,
            @SerializedName("error_number_linked")
            ERROR_NUMBER_LINKED,
            @SerializedName("fast_silent_token_provided_authorization")
            FAST_SILENT_TOKEN_PROVIDED_AUTHORIZATION,
            @SerializedName("google_new_number")
            GOOGLE_NEW_NUMBER,
            @SerializedName("incorrect_password")
            INCORRECT_PASSWORD,
            @SerializedName("incorrect_phone_number")
            INCORRECT_PHONE_NUMBER,
            @SerializedName("login_tap")
            LOGIN_TAP,
            @SerializedName("multiacc_add_another_account_tap")
            MULTIACC_ADD_ANOTHER_ACCOUNT_TAP,
            @SerializedName("multi_acc_add_account")
            MULTI_ACC_ADD_ACCOUNT,
            @SerializedName("multi_acc_add_account_tap")
            MULTI_ACC_ADD_ACCOUNT_TAP,
            @SerializedName("no_user_account_tap")
            NO_USER_ACCOUNT_TAP,
            @SerializedName("open_account")
            OPEN_ACCOUNT,
            @SerializedName("partial_expand_success")
            PARTIAL_EXPAND_SUCCESS,
            @SerializedName("passkey_screen_open")
            PASSKEY_SCREEN_OPEN,
            @SerializedName("passw_tap")
            PASSW_TAP,
            @SerializedName("proceed_other_country_code")
            PROCEED_OTHER_COUNTRY_CODE,
            @SerializedName("registration")
            REGISTRATION,
            @SerializedName("registration_add")
            REGISTRATION_ADD,
            @SerializedName("registration_email_not_found")
            REGISTRATION_EMAIL_NOT_FOUND,
            @SerializedName("resend_sms_code_failed")
            RESEND_SMS_CODE_FAILED,
            @SerializedName("sber_new_number")
            SBER_NEW_NUMBER,
            @SerializedName("screen_loading_failed")
            SCREEN_LOADING_FAILED,
            @SerializedName("select_auth_by_password")
            SELECT_AUTH_BY_PASSWORD,
            @SerializedName("select_auth_by_phone")
            SELECT_AUTH_BY_PHONE,
            @SerializedName("select_country")
            SELECT_COUNTRY,
            @SerializedName("select_country_done")
            SELECT_COUNTRY_DONE,
            @SerializedName("silent_auth_info_obtain_error")
            SILENT_AUTH_INFO_OBTAIN_ERROR,
            @SerializedName("silent_token_provided_authorization")
            SILENT_TOKEN_PROVIDED_AUTHORIZATION,
            @SerializedName("silent_token_provided_registration")
            SILENT_TOKEN_PROVIDED_REGISTRATION,
            @SerializedName("smart_lock_saving_confirmed")
            SMART_LOCK_SAVING_CONFIRMED,
            @SerializedName("smart_lock_saving_declined")
            SMART_LOCK_SAVING_DECLINED,
            @SerializedName("smart_lock_use_agreed")
            SMART_LOCK_USE_AGREED,
            @SerializedName("smart_lock_use_canceled")
            SMART_LOCK_USE_CANCELED,
            @SerializedName("smart_lock_use_suggest")
            SMART_LOCK_USE_SUGGEST,
            @SerializedName("start_passkey_again_tap")
            START_PASSKEY_AGAIN_TAP,
            @SerializedName("switch_from_account")
            SWITCH_FROM_ACCOUNT,
            @SerializedName("switch_to_account")
            SWITCH_TO_ACCOUNT,
            @SerializedName("tinkoff_new_number")
            TINKOFF_NEW_NUMBER,
            @SerializedName("user_not_found")
            USER_NOT_FOUND,
            @SerializedName("verify_by_another_way_tap")
            VERIFY_BY_ANOTHER_WAY_TAP,
            @SerializedName("yandex_new_number")
            YANDEX_NEW_NUMBER
        }
    }

    /**
     * The payload every SakStatEvent carries.
     */
    class TypeAction : EventProductMain.Payload

    /**
     * selectedIndex and limits are typed as strings, not numbers, so Gson writes them as JSON
     * strings. value is nullable, and under Gson's default settings a null value omits the "value"
     * key instead of writing null.
     */
    data class RegistrationFieldItem(
        @SerializedName("name")
        val name: Name,
        @SerializedName("selected_index")
        val selectedIndex: String,
        @SerializedName("limits")
        val limits: String,
        @SerializedName("value")
        val value: String?
    ) {
        enum class Name {
            @SerializedName("accounts_cnt")
            ACCOUNTS_CNT,
            @SerializedName("app")
            APP,
            @SerializedName("app_id")
            APP_ID,
            @SerializedName("auth_code_id")
            AUTH_CODE_ID,
            @SerializedName("auth_existing_account_open")
            AUTH_EXISTING_ACCOUNT_OPEN,
            @SerializedName("call_reset")
            CALL_RESET,
            @SerializedName("contents_auths")
            CONTENTS_AUTHS,
            @SerializedName("deeplink")
            DEEPLINK,
            @SerializedName("ecosystem_push")
            ECOSYSTEM_PUSH,
            @SerializedName("email")
            EMAIL,
            @SerializedName("external_accounts_showing")
            EXTERNAL_ACCOUNTS_SHOWING,
            @SerializedName("oauth_service")
            OAUTH_SERVICE,
            @SerializedName("passkey")
            PASSKEY,
            @SerializedName("password")
            PASSWORD,
            @SerializedName("qr_code_id")
            QR_CODE_ID,
            @SerializedName("qr_code_source")
            QR_CODE_SOURCE,
            @SerializedName("reserve_code")
            RESERVE_CODE,
            @SerializedName("select_country_name")
            SELECT_COUNTRY_NAME,
            @SerializedName("sms")
            SMS,
            @SerializedName("source")
            SOURCE,
            @SerializedName("verification_flow")
            VERIFICATION_FLOW
        }
    }

    companion object {
        /** The SerializedName value of an enum constant, or its name in lower case without one. */
        internal fun wireName(constant: Enum<*>): String =
            constant.javaClass.getField(constant.name).getAnnotation(SerializedName::class.java)?.value
                ?: constant.name.lowercase()
    }
}
