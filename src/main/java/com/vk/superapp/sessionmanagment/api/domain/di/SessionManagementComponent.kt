package com.vk.superapp.sessionmanagment.api.domain.di

import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor

/**
 * What the session management module gives to others.
 */
interface SessionManagementComponent {
    fun getStatInteractor(): SessionStatInteractor
}
