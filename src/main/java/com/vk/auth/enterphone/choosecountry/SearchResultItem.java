/*
 * Stateless list item; its static initializer builds one instance and keeps no reference to it.
 */
package com.vk.auth.enterphone.choosecountry;

public final class SearchResultItem extends Item {
    static {
        new SearchResultItem();
    }
}
