/*
 * Implements DeviceIdProvider's DeviceIdStorage contract and keeps an Android Context for that
 * work.
 */
package com.vk.auth.main

import android.content.Context
import com.vk.core.util.DeviceIdProvider

internal class DeviceIdPrefs(private val context: Context) : DeviceIdProvider.DeviceIdStorage
