/*
 * Wraps a function over a list of user entries and passes each call on to it unchanged.
 */
package com.vk.auth

import com.vk.auth.main.UsersStore

class ExchangeUsersCallback(private val callback: (List<UsersStore.UserEntry>) -> Unit) : (List<UsersStore.UserEntry>) -> Unit {
    override fun invoke(exchangeUsers: List<UsersStore.UserEntry>) {
        callback(exchangeUsers)
    }
}
