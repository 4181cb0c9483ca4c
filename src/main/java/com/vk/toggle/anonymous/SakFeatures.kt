/*
 * Exposes the keys of the Type enum as a FeatureSet. Each construction overwrites the shared
 * companion field managerSak, which Type.hasFeatureEnabled reads. A SakFeatures must therefore
 * exist before any hasFeatureEnabled call, or the lateinit access throws. The last instance
 * created decides which manager answers.
 */
package com.vk.toggle.anonymous

import com.vk.toggle.FeatureManager
import com.vk.toggle.garbage.FeatureSet
import com.vk.toggle.internal.ToggleManager

class SakFeatures(manager: ToggleManager) : FeatureSet {

    init {
        managerSak = manager
    }

    /**
     * Holds one key per Type constant, in declaration order.
     */
    val featureKeys: ArrayList<String> = Type.values().map {
        it.key
    } as ArrayList<String>

    override fun debugNotify() {
    }

    /**
     * Returns a new list on each call, so callers can change it without affecting featureKeys.
     */
    override fun getSupportedFeatures() = ArrayList<String>().apply {
        featureKeys.forEach {
            add(it)
        }
    }

    /**
     * Each key maps to a Toggle built only from that key, with no other values set.
     */
    override fun getDefaultFeatures() = HashMap<String, FeatureManager.Toggle>().apply {
        featureKeys.forEach {
            this[it] = FeatureManager.Toggle(it)
        }
    }

    companion object {
        lateinit var managerSak: ToggleManager
    }

    enum class Type(override val key: String) : FeatureManager.FeatureType {
        FEATURE_TEST_TOGGLE("test_sak_toggle"),
        FEATURE_OAUTH_TOGGLE("vkc_oauth_enable"),
        FEATURE_STRONG_PASSWORD("vkc_strong_password_android"),
        FEATURE_CONTINUE_OTP_DISABLED("vkc_otp_continue_disabled"),

        FEATURE_SIGN_ANONYMOUS_TOKEN("sak_sign_anonymous_token"),
        FEATURE_TEST_ANONYMOUS_TOGGLE("vkc_test_anonymous_toggle"),
        FEATURE_TINKOFF_APP_TO_APP_TOGGLE("vkc_tinkoff_app_to_app_android"),
        FEATURE_CHOOSE_HOST("sak_vk_ru_android"),
        FEATURE_REFRESH_CAPTCHA("vkc_refresh_captcha"),
        FEATURE_CAPTCHA_IMAGE_RATIO("vkc_captcha_image_ratio_androi"),
        FEATURE_CAPTCHA_LOADER("vkc_captcha_loader_android"),
        FEATURE_VOIP_ANONYM_QUEUE("voip_anonym_queue"),
        FEATURE_VKC_SMARTFLOW_TRUSTED_HASH("vkc_smartflow_trusted_hash"),
        FEATURE_VKC_SMARTFLOW_SUPPORTED_WAYS("vkc_smartflow_supported_ways"),
        FEATURE_VKC_USE_MULTI_SILENT_REQUEST_IPC("vkc_use_multi_silent_request"),
        FEATURE_VKC_SMARTFLOW_METHODS_CACHE("vkc_smartflow_methods_cache"),
        FEATURE_VKC_TOGGLES_HASH_ENABLED("vkc_toggles_hash_enabled"),
        FEATURE_VKC_SMARTFLOW_MULTIACCOUNT("vkc_smartflow_multiaccount");

        /**
         * Asks whichever manager was stored last, so in AnonymousFeatureManager the login guard
         * applies.
         */
        fun hasFeatureEnabled(): Boolean = managerSak.isFeatureEnabled(this)
    }
}
