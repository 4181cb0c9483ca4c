/*
 * Appends two strings, a Boolean and a third string to the builder in that order; a null value is
 * written as the text null.
 */
package com.vk.api.generated.account.dto

object `AccountInfoDto$$ExternalSyntheticOutline4` {
    @JvmStatic
    fun m(builder: StringBuilder, s: String?, s1: String?, b: Boolean?, s2: String?) {
        builder.append(s)
        builder.append(s1)
        builder.append(b)
        builder.append(s2)
    }
}
