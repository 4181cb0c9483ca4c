package com.vk.superapp.sessionmanagment.api.domain.interactor

/**
 * Reports session storage errors to statistics.
 */
interface SessionStatInteractor {
    fun sendError(map: Map<String, String>)
}
