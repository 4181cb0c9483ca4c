/*
 * Empty class whose single instance serves as the companion's DUMMY value.
 */
package com.vk.auth.main;

public final class VkSuperappTokenManager$Companion$DUMMY$1 {
}
