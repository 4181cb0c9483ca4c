/*
 * Final class with no members; it is the type of the shared factory stub.
 */
package com.vk.superapp.verification.account;

public final class VkVerificationAccountFragmentFactory$Companion$STUB$1 {
}
