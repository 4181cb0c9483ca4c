/*
 * Empty base type for failure details carried by events, such as upload failures.
 */
package com.vk.superapp.browser.utils;

public abstract class VkUiFailureInfo {
}
