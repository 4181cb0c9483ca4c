/*
 * Exposes one shared DUMMY instance, created when this class initializes.
 */
package com.vk.auth.main;

public final class VkSuperappTokenManager$Companion {
    public static final VkSuperappTokenManager$Companion$DUMMY$1 DUMMY = new VkSuperappTokenManager$Companion$DUMMY$1();
}
