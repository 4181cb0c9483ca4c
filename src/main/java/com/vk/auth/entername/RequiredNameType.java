/*
 * Which name input is required: none, a full name, or first and last name.
 */
package com.vk.auth.entername;

public enum RequiredNameType {
    WITHOUT_NAME,
    FULL_NAME,
    FIRST_AND_LAST_NAME
}
