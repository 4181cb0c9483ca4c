// Stand-in for VK's Android SDK (com.vk.api.sdk): the VK domain that API and OAuth hosts are built
// on. It is read from the system property vk.host (default vk.com).
package com.vk.api.sdk

object VKHost {
    @JvmStatic
    var mutableHost: String = System.getProperty("vk.host") ?: "vk.com"

    @JvmStatic
    fun getHost(): String = mutableHost
}
