/*
 * Supplies a new SelectKt on every call, usable wherever a no-argument factory is expected.
 */
package com.vk.superapp.api.contract

import kotlinx.coroutines.selects.SelectKt

object DatabaseSelectFactory : () -> SelectKt {
    override fun invoke(): SelectKt = SelectKt()
}
