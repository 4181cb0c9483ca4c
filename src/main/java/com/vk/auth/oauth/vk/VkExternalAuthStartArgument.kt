/*
 * Describes how an external auth page is started, as one of two variants that each serialize a
 * single string through Serializer. OpenWeb carries an optional URL and OpenProvider a required
 * provider value. Each variant is rebuilt by its own CREATOR, which reads back the one string that
 * its serializeTo wrote.
 */
package com.vk.auth.oauth.vk

import com.vk.core.serialize.Serializer

/**
 * Описывает способ открытия страницы авторизации сервиса
 */
sealed class VkExternalAuthStartArgument : Serializer.StreamParcelableAdapter() {

    /**
     * Сервис должен открыть страницу с заданным URL
     */
    class OpenWeb(val value: String?) : VkExternalAuthStartArgument() {
        override fun serializeTo(s: Serializer) {
            s.writeString(value)
        }

        companion object {
            @JvmField val CREATOR = object : Serializer.Creator<OpenWeb>() {
                override fun createFromSerializer(s: Serializer): OpenWeb {
                    // A null URL written by serializeTo reads back as null, so OpenWeb keeps an
                    // absent value across a round trip.
                    return OpenWeb(s.readString())
                }

                override fun newArray(i: Int): Array<OpenWeb?> {
                    return arrayOfNulls(i)
                }
            }
        }
    }

    /**
     * Сервис должен начать авторизацию через заданного провайдера
     */
    class OpenProvider(val value: String) : VkExternalAuthStartArgument() {
        override fun serializeTo(s: Serializer) {
            s.writeString(value)
        }

        companion object {
            @JvmField val CREATOR = object : Serializer.Creator<OpenProvider>() {
                override fun createFromSerializer(s: Serializer): OpenProvider {
                    // The provider value must be non-null, because a null read here throws
                    // NullPointerException instead of building the object.
                    return OpenProvider(s.readString()!!)
                }

                override fun newArray(i: Int): Array<OpenProvider?> {
                    return arrayOfNulls(i)
                }
            }
        }
    }
}
