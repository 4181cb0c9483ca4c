/*
 * Extends the exchange-login presenter so that it also reports analytics while the user adds
 * another account in multi-account mode; the inherited login flow itself is left as it is.
 * Attaching and detaching the view mark entry to and return from the add-account screen in the
 * registration funnel. Tapping a user, finishing auth and choosing another account each send
 * events through the multi-account analytics. Most of these overrides call super first, but the
 * tap handlers record their event before handing off.
 */
package com.vk.auth.init.exchange2

import android.os.Bundle
import com.google.android.gms.measurement.internal.zzei
import com.vk.auth.api.models.AuthResult
import com.vk.auth.init.exchange.ExchangeLoginPresenter
import com.vk.auth.init.exchange.ExchangeLoginView
import com.vk.auth.main.AuthStatSender
import com.vk.auth.screendata.MultiAccountData
import com.vk.core.util.lazyUnsafe
import com.vk.dto.common.id.UserId
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType
import com.vk.superapp.api.dto.auth.UserItem
import com.vk.superapp.multiaccount.api.MultiAccountAnalytics
import com.vk.superapp.multiaccount.api.MultiAccountEntryPoint

internal class ExchangeLoginPresenter2(
    bundle: Bundle,
    accountData: MultiAccountData,
    private val analytics: MultiAccountAnalytics
) : ExchangeLoginPresenter(bundle, accountData) {

    private val accountData: MultiAccountData = accountData
    /**
     * Resolved through SuperappAuthProvider on first access and cached after that, so later
     * account changes do not alter the id that is reported.
     */
    private val currentUserId: UserId by lazy(SuperappAuthProvider)

    private val showBackButtonOnLogin = true

    /**
     * Built once. A Deeplink entry point with onboarding yields SOURCE with its sourceId plus
     * DEEPLINK "1". A non-deeplink entry point with onboarding yields SOURCE "onboarding". A
     * Deeplink without onboarding yields only DEEPLINK. Any other entry point gives an empty list.
     */
    private val registrationFields by lazyUnsafe {
        val source = accountData.entryPoint
        val showOnboarding = source.withOnboarding
        val sourceId = if (source is MultiAccountEntryPoint.Deeplink) source.sourceId else "onboarding"
        listOfNotNull(
            showOnboarding.takeIf { it }?.let {
                SchemeStatSak.RegistrationFieldItem(SchemeStatSak.RegistrationFieldItem.Name.SOURCE, "", "", sourceId)
            },
            accountData.entryPoint.takeIf { it is MultiAccountEntryPoint.Deeplink }?.let {
                SchemeStatSak.RegistrationFieldItem(SchemeStatSak.RegistrationFieldItem.Name.DEEPLINK, "", "", "1")
            }
        )
    }

    /**
     * Always true, so the enter-login screen offers a back button; this pairs with canGoBack in
     * onUseAnotherAccountCLick.
     */
    override val showBackButtonOnEnterLogin: Boolean get() = showBackButtonOnLogin

    override fun attachView(view: ExchangeLoginView) {
        super.attachView(view)
        RegistrationFunnel.trackScreenOnUi(SchemeStatSak.EventScreen.MULTI_ACC_ADD_ACCOUNT, null)
    }

    override fun detachView() {
        super.detachView()
        RegistrationFunnelsTracker.onScreenReturn(SchemeStatSak.EventScreen.MULTI_ACC_ADD_ACCOUNT, null, null)
    }

    override fun doAuthByUser(item: UserItem, element: AuthStatSender.Element) {
        trackEvent(EventType.MULTI_ACC_ADD_ACCOUNT_TAP)
        super.doAuthByUser(item, element)
    }

    override fun onSuccessAuth(authResult: AuthResult) {
        super.onSuccessAuth(authResult)
        // The two-argument calls resolve to the private overload, so these events carry no user
        // id; only SWITCH_FROM_ACCOUNT carries currentUserId.
        trackEvent(EventType.MULTI_ACC_ADD_ACCOUNT, registrationFields)
        trackEvent(EventType.SWITCH_FROM_ACCOUNT)
        trackEvent(EventType.SWITCH_TO_ACCOUNT, emptyList())
    }

    override fun onUseAnotherAccountCLick() {
        trackEvent(EventType.MULTIACC_ADD_ANOTHER_ACCOUNT_TAP)
        authStatSender.onClick(
            AuthStatSender.Screen.EXCHANGE_LOGIN,
            AuthStatSender.Status.DEFAULT,
            AuthStatSender.Element.LOGIN_BUTTON,
        )
        zzei.sakcynl = 3
        // Opens login entry without focusing the input, and the user can navigate back.
        authRouter.openEnterLogin(requestFocus = false, canGoBack = true)
    }

    /**
     * Every single-argument call attaches currentUserId, which forces the lazy lookup the first
     * time.
     */
    fun trackEvent(type: EventType) = trackEvent(type, emptyList(), currentUserId)

    private fun trackEvent(
        type: EventType,
        extraFields: List<SchemeStatSak.RegistrationFieldItem>,
        userId: UserId? = null
    ) {
        analytics.trackEvent(type, extraFields, userId)
    }
}
