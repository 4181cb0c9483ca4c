/*
 * Callable () -> Unit action that resets the status bar to transparent with dark icons, then
 * navigates the supplied controller to the Chat route.
 */
package ru.garrobex.dbz.ui.screen

import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController

class OpenChat(
    private val systemUiController: SystemUiController,
    private val externalController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
        externalController.navigate("Chat")
    }
}
