/*
 * Shows SuperappDebugSettingsFragment in a themed container screen.
 */
package com.vk.superapp.logs

import android.os.Bundle

import bridges.SuperappBridges

import com.vk.superapp.bridges.internal.DefaultSuperappInternalUiBridge
import com.vk.superapp.core.ui.component.VkSdkActivity

import info.dombezzabot.client.R

class SuperappDebugLogsActivity : VkSdkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is set before setContentView so the layout inflates with it; the bridge must
        // be a DefaultSuperappInternalUiBridge or the cast throws.
        setTheme((SuperappBridges.getSuperappInternalUi() as DefaultSuperappInternalUiBridge).getSakTheme(SuperappBridges.getSuperappUi()))
        setContentView(R.layout.vk_activity_superapp_debug_logs)

        // Adds the fragment only when none was restored, which avoids duplicates after recreation.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, SuperappDebugSettingsFragment())
                .commit()
        }
    }
}
