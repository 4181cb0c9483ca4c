/*
 * Encrypts the access and exchange tokens with AES-GCM before records reach
 * AccountManagerRepositoryImpl, and decrypts them on the way back. Other fields, and clearAccount,
 * pass straight through. SecretKeyProvider derives the key lazily on first use from the app's
 * signing certificate, using this decorator's Context. Every read and write catches any exception,
 * logs it and returns null or an empty list.
 */
package com.vk.auth.accountmanager.encryption

import android.accounts.Account
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.accountmanager.AccountManagerRepository
import com.vk.auth.accountmanager.AccountManagerRepositoryImpl
import com.vk.dto.common.id.UserId
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.superapp.core.utils.WebLogger
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class AccountManagerEncryptionDecorator(private val delegate: AccountManagerRepositoryImpl) : AccountManagerRepository {

    /**
     * Computed on the first encrypt or decrypt. If SecretKeyProvider throws, lazy stores nothing
     * and the next call tries again, and the calling method catches the error.
     */
    private val secretKey: ByteArray by lazy(SecretKeyProvider(this))

    override fun contextProvider(): Context = delegate.contextProvider()

    override fun getAccountData(userId: UserId): AccountManagerData? {
        return try {
            // Both a null from the delegate and a failed decryption give null, so callers cannot
            // tell them apart.
            delegate.getAccountData(userId)?.let {
                it.copy(
                    accessToken = decrypt(it.accessToken),
                    exchangeToken = decrypt(it.exchangeToken)
                )
            }
        } catch (e: Exception) {
            WebLogger.e(e)
            null
        }
    }

    override fun getAllAccounts(): List<AccountManagerData> {
        // One record that fails to decode or authenticate makes the whole call return an empty
        // list, not a partial one.
        return try {
            delegate.getAllAccounts().map {
                it.copy(
                    accessToken = decrypt(it.accessToken),
                    exchangeToken = decrypt(it.exchangeToken)
                )
            }
        } catch (e: Exception) {
            WebLogger.e(e)
            listOf()
        }
    }

    override fun clearAccount(userId: UserId): Boolean = delegate.clearAccount(userId)

    override fun addAccountToAccountManager(data: AccountManagerData): Account? {
        return try {
            delegate.addAccountToAccountManager(
                data.copy(
                    accessToken = encrypt(data.accessToken),
                    exchangeToken = encrypt(data.exchangeToken)
                )
            )
        } catch (e: Exception) {
            WebLogger.e(e)
            null
        }
    }

    override fun updateData(data: AccountManagerData): Account? {
        return try {
            delegate.updateData(
                data.copy(
                    accessToken = encrypt(data.accessToken),
                    exchangeToken = encrypt(data.exchangeToken)
                )
            )
        } catch (e: Exception) {
            WebLogger.e(e)
            null
        }
    }

    private fun encrypt(inputValue: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // 128 is the GCM tag length in bits. doFinal appends this 16-byte tag, so a 5-byte token
        // becomes 21 bytes before Base64.
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(secretKey, "AES"),
            GCMParameterSpec(128, iv)
        )
        return Base64.encodeToString(cipher.doFinal(inputValue.toByteArray()), Base64.DEFAULT)
    }

    private fun decrypt(encodedValue: String): String {
        val bytes = Base64.decode(encodedValue, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(secretKey, "AES"),
            GCMParameterSpec(128, iv)
        )
        // doFinal checks the tag and throws on a wrong key or altered data. Both directions use
        // Kotlin's default UTF-8 charset.
        return String(cipher.doFinal(bytes))
    }

    // Derives the key from the first signing certificate of the app.
    private class SecretKeyProvider(
        private val decorator: AccountManagerEncryptionDecorator
    ) : Function0<ByteArray> {

        override fun invoke(): ByteArray {
            val context = decorator.contextProvider()
            val secretKey = SilentAuthInfoUtils.run {
                val signature = try {
                    @Suppress("DEPRECATION") context.packageManager
                        .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                        .signatures.firstOrNull()?.let { signatureToString(it) }
                } catch (e: Exception) {
                    // Any lookup failure is treated like a missing signature and ends in the
                    // IllegalStateException below.
                    null
                }

                signature
            } ?: throw IllegalStateException("Secret Key for account manager cannot be created")

            // The key is the first 16 characters of the signature string, which is 16 bytes only
            // when each is a single-byte character.
            return secretKey.take(16).toByteArray()
        }
    }

    private companion object {
        @Deprecated("Fixed IV shared by all values")
        val iv: ByteArray = "ecosystem.iv".toByteArray()
    }
}
