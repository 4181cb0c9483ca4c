package com.vk.core.apps

/**
 * What kind of build runs: the app sets the build type at start ("release" by default).
 */
object BuildInfo {
    @JvmStatic
    @Volatile
    var buildType: String = "release"

    @JvmStatic
    fun isReleaseApp(): Boolean = buildType == "release"
}
