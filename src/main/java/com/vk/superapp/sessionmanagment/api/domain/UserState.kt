package com.vk.superapp.sessionmanagment.api.domain

/**
 * State of the user of a session.
 */
enum class UserState {
    LOGGED_IN
}
