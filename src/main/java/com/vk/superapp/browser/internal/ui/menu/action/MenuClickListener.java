/*
 * Callback that receives the OtherAction value of a clicked menu action.
 */
package com.vk.superapp.browser.internal.ui.menu.action;

public interface MenuClickListener {

    void onOtherActionClicked(OtherAction action);
}
