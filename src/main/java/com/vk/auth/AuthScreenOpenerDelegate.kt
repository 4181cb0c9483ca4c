/*
 * Picks the first authentication screen and routes to it. Each landing path logs the choice, runs
 * the funnel tracker's UI task, clears recorded interaction times, tracks the START screen and
 * then opens login entry. The exchange path instead reports the user count to the funnel and opens
 * the exchange screen.
 */
package com.vk.auth

import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.UsersStore
import com.vk.auth.screendata.MultiAccountData
import com.vk.core.extensions.disposeOnDestroy
import com.vk.core.extensions.subscribeSuccess
import com.vk.registration.funnels.RegistrationElementsTracker
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

internal class AuthScreenOpenerDelegate(
    private val activity: DefaultAuthActivity,
    private val config: AuthConfig
) : ScreenOpenerDelegate {

    /**
     * When a users store exists, the routing runs inside an Rx subscription that is observed on
     * the main thread and disposed with the activity. Otherwise it routes at once to landing.
     * Either way, goToPassword additionally opens password entry after the first screen.
     */
    fun openDefaultFirstScreen(goToPassword: Boolean) {
        val router = config.router
        val usersStore = AuthLibBridge.getUsersStore()
        val statSender = AuthLibBridge.getAuthStatSender()

        if (usersStore != null) {
            Single.never<List<UsersStore.UserEntry>>()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeSuccess({ users ->
                    if (users.isNullOrEmpty()) {
                        VKCLogger.d("[AuthScreenOpenerDelegate] open landing")
                        ThreadUtils.runUiThread(RegistrationFunnelsTracker.UiThreadTask.task)
                        RegistrationElementsTracker.interactionTimes.clear()
                        RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.START)

                        router.openEnterLogin(true)
                    } else {
                        val count = users.size
                        VKCLogger.d("[AuthScreenOpenerDelegate] open exchange users")
                        RegistrationFunnel.onStartWithProceedAs(count)
                        router.openExchangeLogin()
                    }
                    // This runs after whichever screen was chosen above, so password entry is
                    // opened on top of it.
                    if (goToPassword) {
                        router.openEnterLoginPassword()
                    }
                }).disposeOnDestroy(activity)
        } else {
            VKCLogger.d("[AuthScreenOpenerDelegate] open landing")
            ThreadUtils.runUiThread(RegistrationFunnelsTracker.UiThreadTask.task)
            RegistrationElementsTracker.interactionTimes.clear()
            RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.START)

            router.openEnterLogin(true)
            if (goToPassword) {
                router.openEnterLoginPassword("")
            }
        }
    }

    /**
     * Callback that routes based on the stored user list, for a multi-account entry.
     */
    class MultiAccountCallback(
        private val data: MultiAccountData,
        private val delegate: AuthScreenOpenerDelegate,
        private val router: SignUpRouter
    ) : Function1<List<UsersStore.UserEntry>?, Unit> {

        override fun invoke(vkUsers: List<UsersStore.UserEntry>?) {
            // openJustAuth forces landing regardless of the stored users.
            if (data.openJustAuth) {
                openLandingFromMultiAccount(router)
            } else {
                when {
                    vkUsers.isNullOrEmpty() -> {
                        openLandingFromMultiAccount(router)
                    }
                    // Landing is chosen when the stored users match the multi-account list. For
                    // example, ids [1,2] against [2,1] match because sets ignore order, while
                    // [1,2,3] against [1,2] opens the exchange screen with count 3.
                    vkUsers.size == data.usersInMultiAccount.size &&
                            vkUsers.map { it.userId }.toSet() == data.usersInMultiAccount.toSet() -> {
                        openLandingFromMultiAccount(router)
                    }
                    else -> {
                        val count = vkUsers.size
                        VKCLogger.d("[AuthScreenOpenerDelegate] open exchange users from MultiAccount")
                        RegistrationFunnel.onStartWithProceedAs(count)
                        router.openExchangeLogin2(data)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Like the default landing route, but it passes two extra true flags to openEnterLogin.
         */
        private fun openLandingFromMultiAccount(router: SignUpRouter) {
            VKCLogger.d("[AuthScreenOpenerDelegate] open landing from MultiAccount")
            ThreadUtils.runUiThread(RegistrationFunnelsTracker.UiThreadTask.task)
            RegistrationElementsTracker.interactionTimes.clear()
            RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.START)

            router.openEnterLogin(true, true, true)
        }
    }
}
