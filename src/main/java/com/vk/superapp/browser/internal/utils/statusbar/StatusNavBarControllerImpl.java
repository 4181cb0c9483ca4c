/*
 * Implements the status and navigation bar controller with color, style and config changes that do
 * nothing, so only its public fields carry state. Nothing here writes the temporary or default
 * configuration, so their values come only from outside code assigning them.
 */
package com.vk.superapp.browser.internal.utils.statusbar;

import androidx.annotation.UiThread;

import com.vk.superapp.browser.internal.data.StatusNavBarConfig;

public class StatusNavBarControllerImpl implements StatusNavBarController {

    /**
     * Временно установленная конфигурация.
     */
    public StatusNavBarConfig temporaryConfig;

    /**
     * Дефолтная конфигурация.
     */
    public StatusNavBarConfig defaultConfig;

    /**
     * Слушатель, которому передаются события изменения.
     */
    public OnChangeListener listener;

    @Override
    @UiThread
    public void changeNavigationBarColor(int color) {
        // Do nothing
    }

    @Override
    @UiThread
    public void changeStatusBarStyle(String style) {
        // Do nothing
    }

    @Override
    @UiThread
    public void changeConfig(StatusNavBarConfig config, boolean temporary) {
        // Do nothing
    }

    @Override
    @UiThread
    public final boolean hasTemporaryConfig() {
        // True only while outside code has assigned a temporary config, since changeConfig never
        // sets it.
        return temporaryConfig != null;
    }

    @Override
    @UiThread
    public void reapplyConfig() {
        // Do nothing
    }

    @Override
    public boolean getSupportsTransparentStatusBar() {
        // Always reports that a transparent status bar is unsupported.
        return false;
    }

    @Override
    public final void setListener(OnChangeListener listener) {
        // Replaces any earlier listener, and null clears it; no method here calls it.
        this.listener = listener;
    }
}
