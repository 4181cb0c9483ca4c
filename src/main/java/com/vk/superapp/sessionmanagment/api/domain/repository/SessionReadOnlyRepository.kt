/*
 * Read access to stored sessions; authorized ones are derived by filtering getSessions into a new
 * ArrayList.
 */
package com.vk.superapp.sessionmanagment.api.domain.repository

import com.vk.superapp.sessionmanagment.api.domain.Session

interface SessionReadOnlyRepository {

    fun getSessions(): List<Session>

    fun getAuthorizedSessions(): ArrayList<Session.Authorized> = ArrayList(getSessions().filterIsInstance<Session.Authorized>())

}
