/*
 * Builds the auth sync manager that VkClientAuthLib uses to reconcile its stored token with
 * account manager data. The manager is wired to the session statistics interactor and to the
 * bridge's exchange token repository.
 */
package com.vk.auth.main

import com.vk.auth.accountmanager.VkAuthSyncManager
import com.vk.auth.internal.AuthLibBridge
import com.vk.di.context.getWeakRefDiContext
import com.vk.di.obtainComponent
import com.vk.superapp.sessionmanagment.api.domain.di.SessionManagementComponent

object VkClientAuthLibSyncManagerFactory : () -> VkAuthSyncManager {

    override fun invoke(): VkAuthSyncManager {
        // Reads VkClientAuthLib.authModel, so it must only run after VkClientAuthLib.init.
        return VkAuthSyncManager(
            VkClientAuthLib.authModel.accountManagerRepository,
            VkAuthSyncManager.SyncWithInternalAction.defaultAction,
            // a fresh holder object backs the weak-reference DI context
            getWeakRefDiContext(object {})
                .obtainComponent<SessionManagementComponent>()
                .getStatInteractor(),
            exchangeTokenRepository = AuthLibBridge.exchangeTokenRepository
        )
    }
}
