/*
 * Declares no methods, so implementing it adds a type without behavior.
 */
package com.vk.superapp.browser.ui.menu;

public interface OnVkBrowserMenuCallback {

}
