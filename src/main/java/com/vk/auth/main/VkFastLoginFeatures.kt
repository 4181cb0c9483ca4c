package com.vk.auth.main

/**
 * Feature settings of the fast login flow, grouped by the part of the flow they apply to.
 */
class VkFastLoginFeatures {

    /**
     * Settings of the auth part of the flow.
     */
    class Auth {

        /**
         * What skipping the phone-code validation leads to: logging out, unlinking the phone, or
         * nothing.
         */
        enum class CodeValidationSkipBehaviour {
            LOGOUT,
            UNLINK,
            NOTHING
        }
    }
}
