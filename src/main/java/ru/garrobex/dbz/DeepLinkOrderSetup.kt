/*
 * Sets the deep link builder's URI pattern; its {id} query placeholder fills a navigation argument
 * named id.
 */
package ru.garrobex.dbz

import androidx.navigation.NavDeepLinkDslBuilder

object DeepLinkOrderSetup : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(builder: NavDeepLinkDslBuilder) = with(builder) {
        uriPattern = "https://orders.example/order?id={id}"
    }
}
