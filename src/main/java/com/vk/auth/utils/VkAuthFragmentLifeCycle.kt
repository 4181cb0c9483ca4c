/*
 * Keeps a fragment's status and navigation bars in step with its background, and turns
 * window-inset changes into keyboard open and close events. onViewCreated installs an insets
 * listener and layout flags so the content can draw under the system bars. onResume, and
 * onHiddenChanged when the fragment is shown again, take the lightness result from
 * AuthUtils.isBackgroundLight for the view, restyle both bars, and request insets again. Each
 * inset pass goes to the companion function. It compares the bottom inset with state held in
 * KeyboardController and notifies observers only when that inset changes. Subclasses may override
 * updateStatusBar and updateNavigationBar.
 */
package com.vk.auth.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment

internal open class VkAuthFragmentLifeCycle(
    private val fragment: Fragment
) {

    /**
     * Acts only when the fragment becomes visible; hiding it leaves the bars as they were.
     */
    fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            with(AuthUtils.isBackgroundLight(fragment.view)) {
                updateStatusBar(this)
                updateNavigationBar(this)
            }
        }
    }

    fun onResume() {
        with(AuthUtils.isBackgroundLight(fragment.view)) {
            updateStatusBar(this)
            updateNavigationBar(this)
        }

        // Asking for insets again makes the listener rerun, so the keyboard state is checked again
        // after resume.
        val view = fragment.view
        if (view != null) {
            view.requestApplyInsets()
        }
    }

    fun onViewCreated(view: View) {
        // This listener replaces the view's own inset handling. It first updates the keyboard
        // state, then calls view.onApplyWindowInsets to keep the default handling, and returns the
        // insets unconsumed.
        view.setOnApplyWindowInsetsListener { _, insets ->
            onApplyWindowInsets(insets)
            view.onApplyWindowInsets(insets)
            insets
        }

        // Add necessary flags manually
        view.fitsSystemWindows = true
        // Together with fitsSystemWindows, these flags let the layout extend under the status bar
        // while its insets stay stable.
        @Suppress("DEPRECATION")
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * The light-status-bar flag exists only from API 23, so older devices are left unchanged. Both
     * branches change only that one bit and keep the other visibility flags.
     */
    fun setStatusBarIsLight(isLight: Boolean) {
        val view = fragment.view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && view != null) {
            @Suppress("DEPRECATION")
            view.systemUiVisibility = if (isLight) {
                view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    open fun updateStatusBar(isLight: Boolean) {
        setStatusBarIsLight(isLight)

        // A transparent status bar lets the fragment background show through under the icons.
        fragment.activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    open fun updateNavigationBar(isLight: Boolean) {
        val view = fragment.view

        // A light navigation bar needs API 26. Here the Activity comes from the view's context,
        // looking through at most one ContextWrapper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && view != null) {
            // Finds the hosting activity, unwrapping one ContextWrapper level if needed
            view.context.let {
                if (it is Activity) {
                    it
                } else {
                    (it as? ContextWrapper)?.baseContext
                }
            }.let {
                it as? Activity
            }?.takeIf {
                it.window != null
            }?.let {
                AuthUtils.setNavigationBarIsLight(it.window, isLight)
            }
        }

        // The bar colour and window background change only when the view background is a
        // ColorDrawable; any other background leaves them as they are.
        fragment.activity?.takeIf {
            it.window != null
        }?.let {
            with(it.window) {
                (fragment.view?.background as? ColorDrawable)?.let { color ->
                    with(color.color) {
                        navigationBarColor = this
                        setBackgroundDrawable(ColorDrawable(this))
                    }
                }
            }
        }
    }

    internal companion object {

        @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
        private fun onApplyWindowInsets(insets: WindowInsets) {
            Rect(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            ).apply {
                // Example: lastBottomInset 0, windowHeight 300 and bottom inset 800 gives
                // onKeyboardOpened(800). A repeat of 800 notifies no one, and a later 48 gives
                // onKeyboardClosed().
                val windowHeight = KeyboardController.windowHeight

                if (bottom != KeyboardController.lastBottomInset) {
                    KeyboardController.lastBottomInset = bottom

                    if (bottom > windowHeight) {
                        KeyboardController.observers.forEach {
                            it.onKeyboardOpened(bottom)
                        }
                    } else {
                        KeyboardController.observers.forEach {
                            it.onKeyboardClosed()
                        }
                    }
                }
            }
        }
    }
}
