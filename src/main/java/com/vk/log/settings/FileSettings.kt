/*
 * Bundles the app id, directory, header builder and default log and archive names as an immutable
 * value.
 */
package com.vk.log.settings

data class FileSettings(
    val appId: String,
    val dir: String,
    val header: HeaderFileBuilder.DefaultHeaderFileBuilder,
    val fileName: String = "SuperappKit.log",
    val archiveName: String = "SuperappKit.logup.zip"
)
