/*
 * Sets the status and navigation bars to white with dark icons once the effect is disposed.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class ImagesDisposableEffect(
    private val systemUiController: SystemUiController
) : DisposableEffectResult {
    /**
     * Called when the owning DisposableEffect leaves composition or its keys change.
     */
    override fun dispose() {
        systemUiController.setStatusBarColor(
            color = Color.White,
            darkIcons = true
        )
        systemUiController.setNavigationBarColor(
            Color.White,
            darkIcons = true
        )
    }
}
