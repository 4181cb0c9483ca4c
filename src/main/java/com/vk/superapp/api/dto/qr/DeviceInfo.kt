/*
 * Carries the name, IP, location, map link and browser of the device that asks to sign in. All
 * five are non-null strings, so equals and hashCode compare and fold each of them without null
 * checks, and toString prints them in declaration order.
 */
package com.vk.superapp.api.dto.qr

class DeviceInfo(
    val deviceName: String,
    val deviceIp: String,
    val deviceLocation: String,
    val deviceLocationMapUrl: String,
    val browserName: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo) return false

        if (deviceName != other.deviceName) return false
        if (deviceIp != other.deviceIp) return false
        if (deviceLocation != other.deviceLocation) return false
        if (deviceLocationMapUrl != other.deviceLocationMapUrl) return false
        if (browserName != other.browserName) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field, so swapping the values of two
        // fields changes the hash.
        var result = deviceName.hashCode()
        result = 31 * result + deviceIp.hashCode()
        result = 31 * result + deviceLocation.hashCode()
        result = 31 * result + deviceLocationMapUrl.hashCode()
        result = 31 * result + browserName.hashCode()
        return result
    }

    override fun toString() = "DeviceInfo(deviceName=$deviceName, deviceIp=$deviceIp, deviceLocation=$deviceLocation, " +
            "deviceLocationMapUrl=$deviceLocationMapUrl, browserName=$browserName)"
}
