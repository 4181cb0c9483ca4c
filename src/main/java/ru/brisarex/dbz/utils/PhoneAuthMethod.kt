/*
 * Phone sign-in channel; VarioqubManager picks one, defaulting to CALL.
 */
package ru.brisarex.dbz.utils

enum class PhoneAuthMethod {
    CALL,
    SMS
}
