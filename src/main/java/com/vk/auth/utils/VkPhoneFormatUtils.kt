/*
 * Parses and formats phone numbers using libphonenumber, with its metadata read from the app's
 * assets. getPhoneNumberUtil creates one PhoneNumberUtil with the asset loader, sets it as the
 * library's global instance and caches it. The default formatter argument of formatPhone calls it
 * before building an AsYouTypeFormatter, so that shared instance is in place first. extractPhone
 * splits raw input into the country with the longest matching calling code and the remaining
 * digits. formatPhone can rewrite a national prefix by mode, feeds digits one by one to the
 * formatter, and falls back to the unformatted input if the formatter fails.
 */
package com.vk.auth.utils

import android.content.Context
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.MetadataLoader
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.vk.auth.enterphone.choosecountry.Country
import java.io.InputStream

object VkPhoneFormatUtils {

    @Volatile private var phoneNumberUtil: PhoneNumberUtil? = null

    fun extractPhone(
        phone: String,
        countries: Collection<Country>
    ): Pair<Country?, String> {
        // With keepNonDigits false, this keeps only the digits. Example: "+7 (900) 12" becomes
        // "790012"; with calling codes "7" and "1" available, this returns the "7" country and
        // "90012". With no match, it returns null and all the digits.
        val normalizedPhone = PhoneNumberUtil.normalizeDigits(phone, false).toString()

        val country = countries
            .filter { normalizedPhone.startsWith(it.callingCode) }
            .maxByOrNull { it.callingCode.length }
            ?: return null to normalizedPhone

        return country to normalizedPhone.substring(country.callingCode.length)
    }

    /**
     * Synchronized so concurrent first calls create and install only one instance; later calls
     * return the cached one.
     */
    @Synchronized
    fun getPhoneNumberUtil(context: Context): PhoneNumberUtil {
        val pnu = phoneNumberUtil
        if (pnu != null) {
            return pnu
        }
        val newPnu = PhoneNumberUtil.createInstance(AssetMetadataLoader(context))
        PhoneNumberUtil.setInstance(newPnu)
        phoneNumberUtil = newPnu
        return newPnu
    }

    fun formatPhone(
        context: Context,
        phone: String,
        formatter: AsYouTypeFormatter = getPhoneNumberUtil(context).let {
            AsYouTypeFormatter()
        },
        clearFormatter: Boolean = false,
        mode: PhoneFormatterMode = PhoneFormatterMode.DEFAULT
    ): String {
        var numberForMask = phone
        // Only the first matching prefix is replaced. Example: in RUSSIAN_SPECIFIC, "89001234567"
        // becomes "+79001234567". DEFAULT has no prefixes, so the input stays as it is.
        for (prefix in mode.prefixes) {
            if (numberForMask.startsWith(prefix)) {
                numberForMask = numberForMask.replaceFirst(prefix, mode.countryCode)
                break
            }
        }
        var myNumber = ""
        var formatFailed = false
        try {
            var i = 0
            while (i < numberForMask.length) {
                val ch = numberForMask[i]
                // Only digits and '+' reach the formatter; spaces, brackets and dashes are
                // skipped.
                if (Character.isDigit(ch) || ch == '+') {
                    @Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
                    if (runCatching { formatter.inputDigit(ch) }.getOrNull()?.also {
                            myNumber = it
                        } === null) {
                        formatFailed = true
                        break
                    }
                }
                i++
            }
        } catch (e: Throwable) {
            // When asked, the formatter is cleared before the error is rethrown.
            if (clearFormatter) runCatching { formatter.clear() }
            throw e
        }

        // Without clearFormatter the formatter keeps its digits, so a reused formatter's output
        // includes earlier input. Clearing lets the next call start from empty.
        return if (formatFailed) {
            if (clearFormatter) formatter.clear()
            numberForMask
        } else {
            if (clearFormatter) runCatching { formatter.clear() }
            myNumber
        }
    }

    enum class PhoneFormatterMode(val countryCode: String, val prefixes: List<String>) {
        DEFAULT("", listOf()),
        RUSSIAN_SPECIFIC("+7", listOf("7", "8"))
    }

    private class AssetMetadataLoader(context: Context) : MetadataLoader {

        /**
         * Keeps the application context, so the cached loader holds no reference to a short-lived
         * caller context.
         */
        private val context = context.applicationContext

        override fun loadMetadata(metadataFileName: String): InputStream? {
            return try {
                // Tries the asset "phone-metadata/" plus the last path segment, so "x/y/z" opens
                // "phone-metadata/z". On any exception it falls back to the classpath resource
                // under the full name.
                val name = metadataFileName.split('/').last()
                context.assets.open("phone-metadata/$name")
            } catch (e: Exception) {
                this::class.java.getResourceAsStream(metadataFileName)
            }
        }
    }

}
