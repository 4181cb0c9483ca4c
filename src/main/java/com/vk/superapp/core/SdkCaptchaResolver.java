/*
 * Declares an empty final class with no state or behavior of its own.
 */
package com.vk.superapp.core;

public final class SdkCaptchaResolver {
}
