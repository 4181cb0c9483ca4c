/*
 * Keeps one shared factory stub, created when the class initializes and returned on every read.
 */
package com.vk.superapp.verification.account;

public final class VkVerificationAccountFragmentFactory$Companion {
    public static final VkVerificationAccountFragmentFactory$Companion$STUB$1 stub = new VkVerificationAccountFragmentFactory$Companion$STUB$1();
}
