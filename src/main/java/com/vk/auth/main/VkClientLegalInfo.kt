package com.vk.auth.main

/**
 * Информация по пользовательскому соглашению и политики безопасности
 *
 * @param clientName говорит о том, что используется в качестве названия приложения-клиента.
 */
open class VkClientLegalInfo(
    val clientName: String,
) {

    /**
     * Ссылка на пользовательское лицензионное соглашение
     */
    open val clientUserAgreementLink = "https://id.vk.com/terms"

    /**
     * Ссылка на политику конфиденциальности
     */
    val privacyPolicyLink = "https://id.vk.com/privacy"

    /**
     * Функция, которая предоставляет список ссылок на законодательные документы.
     */
    var termsProvider: () -> List<TermsLink> = { emptyList() }
}
