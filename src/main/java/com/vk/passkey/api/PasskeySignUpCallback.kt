package com.vk.passkey.api

/**
 * Told the outcome of creating a passkey at sign-up; implementations declare what they handle.
 */
interface PasskeySignUpCallback
