/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.vk.auth.ui.fastlogin;

public interface VkFastLoginStateChangeListener {
}
