/*
 * Lists nine VkOAuthService values in supportedServices, built once at class load with Kotlin's
 * setOf, which keeps the order they are listed in.
 */
package com.vk.auth.oauth.provider;

import com.vk.auth.oauth.VkOAuthService;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ReflectionBasedOAuthProviderFactoryKt {
    public static final Set<VkOAuthService> supportedServices = SetsKt.setOf(new VkOAuthService[]{VkOAuthService.ESIA, VkOAuthService.GOOGLE, VkOAuthService.SBER, VkOAuthService.YANDEX, VkOAuthService.TINKOFF, VkOAuthService.MAILRU, VkOAuthService.OK, VkOAuthService.VK, VkOAuthService.PASSKEY});
}
