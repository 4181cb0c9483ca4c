/*
 * A public PasskeySignUpCallback that declares no members of its own.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.passkey.api.PasskeySignUpCallback

public class CreateRegistrationCallback : PasskeySignUpCallback
