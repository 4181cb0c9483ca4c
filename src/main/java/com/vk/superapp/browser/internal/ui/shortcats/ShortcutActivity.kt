/*
 * Shows a mini app for an app id passed in the launching intent. ShortcutPresenter loads it, a
 * retry button reloads it, and the presenter's auth callback stays registered from onCreate until
 * onDestroy.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import superapp.SuperappBridgeRegistry
import com.vk.auth.main.AuthLib
import com.vk.superapp.core.ui.component.VkSdkActivity
import com.vk.superapp.core.utils.WebLogger
import info.dombezzabot.client.R

class ShortcutActivity : VkSdkActivity(), ShortcutContract.View {

    lateinit var errorContainer: ViewGroup
    lateinit var presenter: ShortcutPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        val internalUiBridge = SuperappBridgeRegistry.getSuperappInternalUi()
        val uiBridge = SuperappBridgeRegistry.getSuperappUi()
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        setTheme(internalUiBridge.getSakTheme(uiBridge))

        super.onCreate(savedInstanceState)
        setContentView(R.layout.vk_shortcut_activity)
        // Without app_id the activity finishes before the presenter exists, which is why onDestroy
        // checks whether it was initialized.
        if (!intent.hasExtra("app_id")) {
            WebLogger.e("App id is required param!")
            finish()
            return
        }
        presenter = ShortcutPresenter(this, intent.getLongExtra("app_id", -1))
        errorContainer = findViewById(R.id.error)
        findViewById<View>(R.id.error_retry).setOnClickListener { presenter.loadApp() }
        AuthLib.addAuthCallback(presenter.authCallback)
        presenter.loadApp()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!::presenter.isInitialized) return

        AuthLib.removeAuthCallback(presenter.authCallback)
        presenter.disposables.clear()
    }
}
