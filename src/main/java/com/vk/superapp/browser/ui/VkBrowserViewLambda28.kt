/*
 * Click listener that hides the loading view and overlay, shows the main layout and switches the
 * browser's presenter into debug mode.
 */
package com.vk.superapp.browser.ui

import android.view.View
import android.view.ViewGroup
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setVisible

class VkBrowserViewLambda28: View.OnClickListener {
  private val loadingView: ViewGroup
  
  private val browserView: VkBrowserView
  
  constructor(loadingView: ViewGroup, browserView: VkBrowserView) {
    this.loadingView = loadingView
    this.browserView = browserView
  }
  
  override
  fun onClick(clickedView: View?): Unit {
    loadingView.setInvisible()
    // overlayView and mainLayout may be null; the safe calls skip a missing one while the other
    // steps still run.
    browserView.overlayView?.setInvisible()
    browserView.mainLayout?.setVisible()
    browserView.presenter.setInDebugMode()
  }
}
