/*
 * Runnable whose classId picks one of two unrelated jobs on owner: 0 reapplies a VkBrowserView's
 * status and navigation bar config, and any other value deletes a log writer's base file.
 */
package com.vk.superapp.browser.ui

import com.vk.log.internal.utils.FileManager
import com.vk.log.internal.writable.OneFileRemovalWritable
import java.io.File

class VkBrowserViewLambda26: Runnable {
  private val owner: Any?
  
  private val classId: Int
  
  constructor(owner: Any?, classId: Int) {
    this.owner = owner
    this.classId = classId
  }
  
  override
  fun run(): Unit {
    when (classId) {
      0 -> {
        // owner must be a VkBrowserView in this branch; anything else throws at the cast.
        val view: VkBrowserView = owner as VkBrowserView
        val presenter = view.presenter
        val statusNavBarController = presenter.statusNavBarController
        val statusNavBarConfig = view.browser.state.data.statusNavBarConfig
        // With no controller nothing happens; if the controller has no temporary config and the
        // browser state supplies one, that config is applied, otherwise the controller reapplies
        // its current one.
        if (statusNavBarController != null) {
          if (!statusNavBarController.hasTemporaryConfig() && statusNavBarConfig != null) {
            if (!statusNavBarController.hasTemporaryConfig() && statusNavBarConfig != null) {
              statusNavBarController.changeConfig(statusNavBarConfig, true)
            } else {
              view.updateStatusNavBar(0)
            }
          } else {
            presenter.getCanShowNewNavigationInMiniApps()
            statusNavBarController.reapplyConfig()
          }
        }
      }
      else -> {
        // owner must be a OneFileRemovalWritable in this branch, or the cast throws.
        val writable: OneFileRemovalWritable = owner as OneFileRemovalWritable
        // Holding writable.lock means this delete cannot run at the same time as other code that
        // synchronizes on the same lock.
        synchronized(writable.lock) {
          // The file to delete is built from writable.basePath and handed to the writable's own
          // file manager.
          val file: File = File(writable.basePath)
          writable.fileManager.deleteFile(file)
        }
      }
    }
  }
}
