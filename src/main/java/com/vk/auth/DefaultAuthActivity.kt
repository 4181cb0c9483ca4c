package com.vk.auth

import androidx.appcompat.app.AppCompatActivity

/**
 * Activity that hosts an auth flow. VkOAuthManager starts a subclass of it with the flow's data
 * in the intent extras; subclasses run the flow.
 */
open class DefaultAuthActivity : AppCompatActivity()
