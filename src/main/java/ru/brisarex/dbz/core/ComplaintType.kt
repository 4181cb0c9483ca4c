/*
 * Four complaint kinds as plain constants, with no fields or methods.
 */
package ru.brisarex.dbz.core

enum class ComplaintType {
    ORDER,
    USER_WORKER,
    PHOTO,
    USER_CHAT
}
