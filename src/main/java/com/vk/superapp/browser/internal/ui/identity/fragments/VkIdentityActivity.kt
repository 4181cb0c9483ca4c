/*
 * Hosts one fragment in a plain FrameLayout container, themed through the superapp bridges.
 * onCreate sets the theme, builds the container and, on first creation, opens the fragment named
 * in the intent or finishes. Back presses go to the hosted fragment first.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.FrameLayout
import com.vk.superapp.bridges.SuperappUiDesignBridge
import com.vk.superapp.bridges.internal.DefaultSuperappInternalUiBridge
import com.vk.superapp.bridges.internal.SuperappInternalUiBridge
import com.vk.superapp.core.ui.VkDelegatingActivity
import com.vk.superapp.core.ui.mvp.BaseMvpFragment
import com.vk.superapp.core.utils.WebLogger
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

@SuppressLint("Registered")
internal open class VkIdentityActivity : VkDelegatingActivity() {

    private var containerId = 0

    final override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(containerId)
        // A BaseMvpFragment that returns true has used the press, so the activity stays open.
        if (currentFragment is BaseMvpFragment<*> && currentFragment.onBackPressed()) return
        super.onBackPressed()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        val superappInternalUi: SuperappInternalUiBridge = SuperappBridgeRegistry.getSuperappInternalUi()
        val superappUi: SuperappUiDesignBridge = SuperappBridgeRegistry.getSuperappUi()
        val sakTheme = (superappInternalUi as DefaultSuperappInternalUiBridge).getSakTheme(superappUi)
        // The theme is set before super.onCreate so views created afterwards use it.
        setTheme(sakTheme)
        super.onCreate(savedInstanceState)

        containerId = FrameLayout(this).apply {
            id = R.id.vk_fragment_container
        }.also {
            setContentView(it)
        }.id

        // After recreation the fragment manager restores the old fragment into this container, so
        // a new one opens only when it is empty.
        if (supportFragmentManager.findFragmentById(containerId) == null) {
            val fragmentClass = intent?.getSerializableExtra("fragmentClass")
            try {
                if (fragmentClass != null) {
                    openDelegatedFragment(containerId)
                } else {
                    finish()
                }
            } catch (e: Exception) {
                WebLogger.e(e)
                finish()
            }
        }
    }

}
