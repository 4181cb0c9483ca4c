/*
 * Declares a deep link whose id query parameter fills the destination's id argument.
 */
package ru.garrobex.dbz

import androidx.navigation.NavDeepLinkDslBuilder

object WorkerDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = "https://app.example/worker?id={id}"
    }
}
