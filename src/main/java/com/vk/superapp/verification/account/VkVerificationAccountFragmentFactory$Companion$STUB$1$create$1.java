/*
 * Subclass of VkVerificationAccountFragment that adds no members of its own.
 */
package com.vk.superapp.verification.account;

public final class VkVerificationAccountFragmentFactory$Companion$STUB$1$create$1 extends VkVerificationAccountFragment {
}
