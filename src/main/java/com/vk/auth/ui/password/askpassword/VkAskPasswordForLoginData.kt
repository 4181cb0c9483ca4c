/*
 * Holds the fields shared by the email and SAT login data.
 */
package com.vk.auth.ui.password.askpassword

sealed class VkAskPasswordForLoginData(
    val login: String,
    val password: String?,
    val isEmail: Boolean,
    val user: VkAskPasswordData.User?
) : VkAskPasswordData()
