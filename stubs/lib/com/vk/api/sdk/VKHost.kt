// Stand-in for VK's Android SDK (com.vk.api.sdk): the VK domain that the VK service hosts (api, id,
// oauth) are built on. The system property vk.api.host, when set (e.g. http://127.0.0.1:8091),
// is the base URL of all of them, so runs reach a local VK stand-in.
package com.vk.api.sdk

object VKHost {
    @JvmStatic
    var mutableHost: String = "vk.com"

    @JvmStatic
    fun getHost(): String = mutableHost

    /** Base URL of the VK service [service]: https://<service>.<host>, or the vk.api.host setting. */
    @JvmStatic
    fun serviceUrl(service: String): String = System.getProperty("vk.api.host") ?: "https://$service.$mutableHost"
}
