/*
 * Models sessions as a sealed hierarchy; an Authorized session pairs an access token with user
 * data and a state defaulting to LOGGED_IN.
 */
package com.vk.superapp.sessionmanagment.api.domain

sealed class Session {

    data class Authorized(
        val token: Token.AccessToken,
        val userData: UserData,
        val userState: UserState = UserState.LOGGED_IN
    ) : Session() {

        companion object {
            val DEFAULT: Authorized = Authorized(Token.AccessToken.DEFAULT, UserData.DEFAULT)
        }
    }

}
