/*
 * Passes a fixed client package id to the openAppInMarket extension on the held context.
 */
package ru.brisarex.dbz.ui.screen.profile

import android.content.Context

import ru.brisarex.dbz.utils.openAppInMarket

class ProfileScreenOpenMarket(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.openAppInMarket("info.dombezzabot.client")
    }
}
