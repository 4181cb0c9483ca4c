/*
 * An empty view contract over VkUiView, with an equally empty Presenter.
 */
package com.vk.superapp.browser.internal.delegates;

public interface VkUiVkPayView extends VkUiView {

    interface Presenter extends VkUiView.Presenter {}
}
