/*
 * Converts between Base64 text and bytes, and parses a stored string into EncryptedData with the
 * first part as the IV.
 */
package com.vk.core.preference.crypto

import android.util.Base64

fun String.fromBase64(): ByteArray =
    Base64.decode(this, Base64.DEFAULT)

// Expects two Base64 parts separated by "|"
fun String.toEncryptedData(): EncryptionManager.EncryptedData {
    val parts = this.split("|")
    // An empty string, or a string with no separator or several separators, is rejected here.
    if (parts.size != 2) {
        throw IllegalArgumentException("Invalid encrypted data format")
    }
    val iv = parts[0].fromBase64()
    val data = parts[1].fromBase64()
    return EncryptionManager.EncryptedData(iv, data)
}

fun ByteArray.toBase64(): String =
    Base64.encodeToString(this, Base64.DEFAULT)
