package com.vk.superapp.api.dto.personal;

/**
 * A banner the app shows to the user (see PersonalBanner); callers need no member of it.
 */
public interface Banner {
}
