/*
 * Holds the superapp core config, the auth library config and the analytics config as internal
 * values. The nested Builder creates one sub-builder for the core config and one for the auth
 * config, both from the same Application, and keeps a separate analytics config value.
 */
package com.vk.superapp

import android.app.Application
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.superapp.analytics.MyTrackerAnalyticsConfig
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.core.utils.VkBaseExecutorProvider

class SuperappKitConfig(
    /** VK Superapp config */
    internal val superappConfig: SuperappConfig,
    /** VK Auth SDK config */
    internal val authConfig: VkClientAuthLibConfig,
    /** Analytics config */
    internal val analyticsConfig: MyTrackerAnalyticsConfig
) {

    /**
     * Builder для [SuperappKitConfig]
     */
    class Builder(private val app: Application) {

        private val executorProvider = VkBaseExecutorProvider()
        private val superappConfigBuilder = SuperappConfig.Builder(app)
        private val authConfigBuilder = VkClientAuthLibConfig.Builder(app)
        /**
         * Starts from the default analytics config; since it is a var, it is replaced as a whole
         * rather than built up step by step.
         */
        private var analyticsConfig = MyTrackerAnalyticsConfig()
    }
}
