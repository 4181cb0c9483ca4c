/*
 * Maps OAuth services to the fully qualified names of the classes that implement them, in three
 * separate tables: sign-in providers, verification providers and view providers. Whether a
 * provider is present is checked at runtime by loading its class by name.
 */
package com.vk.auth.oauth

internal object OAuthLibsInfo {

    /**
     * A service absent from this map, such as ALFA, counts as not added in isDependencyAdded.
     */
    val providerClassNames: Map<VkOAuthService, String> = mapOf(
        VkOAuthService.MAILRU to "com.vk.oauth.mail.VkMailOAuthProvider",
        VkOAuthService.OK to "com.vk.oauth.ok.VkOkOAuthProvider",
        VkOAuthService.ESIA to "com.vk.oauth.esia.VkEsiaOAuthProvider",
        VkOAuthService.FAKE_VK to "com.vk.auth.self.ui.VkFullscreenSelfLoginView",
        VkOAuthService.SBER to "com.vk.oauth.sber.VkSberOAuthProvider",
        VkOAuthService.YANDEX to "com.vk.oauth.yandex.VkYandexOAuthProvider",
        VkOAuthService.TINKOFF to "com.vk.oauth.tinkoff.VkTinkoffOAuthProvider",
        VkOAuthService.GOOGLE to "com.vk.oauth.google.VkGoogleOAuthProvider",
        VkOAuthService.VK to "com.vk.auth.oauth.vk.VkExternalOAuthProvider",
        VkOAuthService.PASSKEY to "com.vk.auth.oauth.passkey.VkPasskeyOAuthProvider"
    )

    val verificationProviderClassNames: Map<VkOAuthService, String> = mapOf(
        VkOAuthService.ESIA to "com.vk.oauth.esia.VkEsiaOAuthProvider",
        VkOAuthService.TINKOFF to "com.vk.oauth.tinkoff.verification.VkTinkoffVerificationProvider",
        VkOAuthService.SBER to "com.vk.oauth.sber.verification.VkSberVerificationProvider",
        VkOAuthService.ALFA to "com.vk.oauth.alfa.verification.VkAlfaOAuthProvider"
    )

    val viewProviderClassNames: Map<VkOAuthService, String> = mapOf(
        VkOAuthService.SBER to "com.vk.oauth.sber.oauth.SberViewProvider",
        VkOAuthService.TINKOFF to "com.vk.oauth.tinkoff.oauth.TinkoffViewProvider"
    )

    /**
     * Only providerClassNames is consulted, so a service listed only among verification or view
     * providers returns false.
     */
    fun isDependencyAdded(service: VkOAuthService): Boolean {
        val className = providerClassNames[service] ?: return false

        // Class.forName throws when the class can't be loaded; runCatching turns that into false,
        // so the exception is not passed on.
        return runCatching { Class.forName(className) }.isSuccess
    }
}
