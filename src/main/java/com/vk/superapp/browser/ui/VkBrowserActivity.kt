package com.vk.superapp.browser.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Hosts one browser fragment full screen: the fragment class and its arguments come in the intent
 * made by createIntent.
 */
open class VkBrowserActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = View.generateViewId()
        setContentView(android.widget.FrameLayout(this).apply { id = container })
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return
        @Suppress("UNCHECKED_CAST")
        val fragmentClass = intent.getSerializableExtra(KEY_FRAGMENT_CLASS) as? Class<out Fragment>
            ?: VkBrowserFragment::class.java
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentClass.name)
        fragment.arguments = intent.getBundleExtra(KEY_ARGS)
        supportFragmentManager.beginTransaction().add(container, fragment).commit()
    }

    companion object {
        private const val KEY_FRAGMENT_CLASS = "fragmentClass"
        private const val KEY_ARGS = "args"

        @JvmStatic
        fun createIntent(context: Context, fragmentClass: Class<out Fragment>, args: Bundle): Intent =
            Intent(context, VkBrowserActivity::class.java)
                .putExtra(KEY_FRAGMENT_CLASS, fragmentClass)
                .putExtra(KEY_ARGS, args)

        /**
         * Opens url in a VkBrowserFragment; from a non-activity context the activity starts in a
         * new task.
         */
        @JvmStatic
        fun startWithVkUi(context: Context, url: String) {
            val intent = createIntent(context, VkBrowserFragment::class.java, VkBrowserFragment.createArgs(url))
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
