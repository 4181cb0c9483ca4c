package com.vk.core.preference.crypto

/**
 * Where encryption keys are kept, by name: [get] gives null when no key is stored; [set] with
 * null deletes the key.
 */
interface KeyStorage {
    fun get(name: String): ByteArray?

    fun set(name: String, key: ByteArray?)
}
