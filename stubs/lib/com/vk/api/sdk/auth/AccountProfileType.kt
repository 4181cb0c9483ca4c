// Stand-in for VK's SDK class com.vk.api.sdk.auth.AccountProfileType (not served in the version the
// code calls): the kind of account a sign-in is for, with the constant the callers use.
package com.vk.api.sdk.auth

enum class AccountProfileType {
    NORMAL,
}
