/*
 * A predicate that is true only for a Created result, and false for every other
 * CreateSubscriptionResult.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.internal.requests.app.CreateSubscriptionResult

object IsSubscriptionCreated : (CreateSubscriptionResult) -> Boolean {
    override fun invoke(result: CreateSubscriptionResult) = result is CreateSubscriptionResult.Created
}
