/*
 * Empty presenter contract for the fast login button, with no methods yet.
 */
package com.vk.auth.ui.fastloginbutton;

public interface VkFastLoginButtonContract$Presenter {
}
