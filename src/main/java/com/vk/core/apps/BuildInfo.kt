package com.vk.core.apps

/**
 * What kind of build runs: the app sets the build type at start ("release" by default).
 */
object BuildInfo {
    @JvmStatic
    @Volatile
    var buildType: String = "release"

    /**
     * The build mode the app sets at start; 1 lets mini apps draw under a transparent status bar.
     */
    @JvmStatic
    @Volatile
    var buildMode: Int = 0

    @JvmStatic
    fun isReleaseApp(): Boolean = buildType == "release"
}
