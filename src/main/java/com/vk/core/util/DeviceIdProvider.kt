package com.vk.core.util

/**
 * Gives out the device id; where the id is kept is told by a DeviceIdStorage.
 */
object DeviceIdProvider {

    /** Keeps the device id between runs (DeviceIdPrefs keeps it in the app's preferences). */
    interface DeviceIdStorage
}
