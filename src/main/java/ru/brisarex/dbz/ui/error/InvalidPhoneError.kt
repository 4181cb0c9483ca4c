/*
 * Internal exception for an empty phone number, thrown as an IllegalArgumentException.
 */
package ru.brisarex.dbz.ui.error

internal class InvalidPhoneError :
    IllegalArgumentException("Phone number is empty")
