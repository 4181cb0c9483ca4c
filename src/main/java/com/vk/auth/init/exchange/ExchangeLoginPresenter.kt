/*
 * Presenter for the exchange login screen that reports clicks through authStatSender and navigates
 * with authRouter. It implements TermsPresenter, so the fragment's terms controller can pass on
 * privacy and terms link taps, which open URIs from authModel through the superapp links bridge.
 * Deleting a saved user removes it from usersStore, reloads users and reselects the first
 * remaining profile in the view.
 */
package com.vk.auth.init.exchange

import android.os.Bundle

import superapp.SuperappBridgeRegistry

import com.google.android.gms.measurement.internal.zzei
import com.vk.auth.init.carousel.BaseProfileCarouselPresenter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.UsersStore
import com.vk.auth.screendata.MultiAccountData
import com.vk.auth.terms.TermsPresenter
import com.vk.core.extensions.toUri
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.UserItem

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers

open class ExchangeLoginPresenter(
    savedState: Bundle?,
    private val multiAccountData: MultiAccountData
) : BaseProfileCarouselPresenter<ExchangeLoginView>(savedState), TermsPresenter {

    final override val authScreen: SchemeStatSak.EntryPointScreen?
        get() = SchemeStatSak.EntryPointScreen.MULTI_PROFILE_SCREEN

    /**
     * The success callback drops entries whose userId is listed in
     * multiAccountData.usersInMultiAccount and converts the rest to UserItem before passing them
     * to onUsersLoaded. The subscription is disposed together with the presenter.
     */
    fun loadUsers(subscribe: Boolean) {
        Single.never<List<UsersStore.UserEntry>>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ loadedUsers ->
                onUsersLoaded(
                    loadedUsers.filter {
                        multiAccountData.usersInMultiAccount.contains(it.userId).not()
                    }.map {
                        // The per-user value comes from userValues by the raw id value and
                        // defaults to -1 when the id has no entry.
                        UserItem(
                            it.userId,
                            it.firstName,
                            it.lastName,
                            it.avatar,
                            it.avatarBig,
                            it.phone,
                            it.phoneMask,
                            userValues.get(it.userId.value, -1),
                            it.accountProfileType
                        )
                    }
                )
            }, Functions.ON_ERROR_MISSING)
            .disposeOnDestroy()
    }

    open fun onUseAnotherAccountCLick() {
        // Logs the click with the current screen as both source and next screen, before routing to
        // the login entry screen.
        authStatSender.onClick(
            authScreen = authScreen,
            nextAuthScreen = authScreen,
            element = AuthStatSender.Element.LOGIN_BUTTON
        )
        zzei.sakcynl = 3
        authRouter.openEnterLogin(false)
    }

    final override fun onUserDeleteClick(position: Int, users: List<UserItem>) {
        val user = users[position]
        usersStore.removeUser(context, user.userId)
        loadUsers(false)
        // For users [A, B, C] and position 1, B is removed from the store and the view selects
        // index 0 of [A, C]. With a single user nothing is reselected.
        if (users.size > 1) {
            view?.selectUser(0, users.filterIndexed { index, _ -> index != position })
        }
    }

    final override fun onPrivacyLinkCLick() {
        // The privacy link string from authModel is turned into a Uri and opened with
        // openTermsUri, the same call onTermsLinkClick uses for the terms link.
        SuperappBridgeRegistry.getSuperappLinksBridge().openTermsUri(context, authModel.getPrivacyLink().toUri())
    }

    final override fun onTermsLinkClick() {
        SuperappBridgeRegistry.getSuperappLinksBridge().openTermsUri(context, authModel.getTermsLink().toUri())
    }
}
