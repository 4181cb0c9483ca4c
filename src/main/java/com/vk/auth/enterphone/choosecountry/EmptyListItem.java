/*
 * Stateless list item whose one shared instance is INSTANCE.
 */
package com.vk.auth.enterphone.choosecountry;

public final class EmptyListItem extends Item {
    public static final EmptyListItem INSTANCE = new EmptyListItem();
}
