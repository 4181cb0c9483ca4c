package com.vk.core.preference.crypto

/**
 * Encryption of stored preference values; [EncryptedData] is one encrypted value: the
 * initialisation vector and the encrypted bytes, kept apart as toEncryptedData reads them.
 */
interface EncryptionManager {
    class EncryptedData(val iv: ByteArray, val data: ByteArray)
}
