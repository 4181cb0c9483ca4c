package com.vk.auth.validation

/**
 * The phone of a validation step, as far as VkValidatePhoneInfo needs it: what skipping its
 * confirmation leads to.
 */
internal object VkAuthPhone {

    /**
     * Picked by declaration order from the server's mode code, and stored by name.
     */
    enum class SkipBehaviour {
        LOGOUT,
        UNLINK,
        NOTHING
    }
}
