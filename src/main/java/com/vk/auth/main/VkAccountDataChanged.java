/*
 * Stateless singleton whose one instance is the event that accountDataBus carries.
 */
package com.vk.auth.main;

public final class VkAccountDataChanged {
    public static final VkAccountDataChanged INSTANCE = new VkAccountDataChanged();
}
