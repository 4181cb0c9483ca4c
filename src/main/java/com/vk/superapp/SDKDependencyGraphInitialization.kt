/*
 * Supplies a DI configuration step that registers factories for the multi-account, account
 * verification, captcha and session management components. Each of the first three tries to build
 * its real factory and falls back to that component's STUB_FACTORY if construction throws
 * anything. The session management factory is registered only when reading the application's DI
 * component as ApplicationPermanentDiComponent fails. DiConfigurationBlock reaches the Application
 * through the SDKDependencyGraphInitialization it is given.
 */
package com.vk.superapp

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.vk.auth.captcha.api.di.CaptchaComponent
import com.vk.auth.captcha.impl.di.CaptchaComponentImpl
import com.vk.di.component.ApplicationPermanentDiComponent
import com.vk.di.context.configuraton.DiContextConfiguration
import com.vk.di.context.getDiContext
import com.vk.di.obtainComponent
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.multiaccount.api.MultiAccountComponent
import com.vk.superapp.multiaccount.impl.MultiAccountComponentImpl
import com.vk.superapp.sessionmanagment.api.domain.di.SessionManagementComponent
import com.vk.superapp.verification.account.di.VerificationAccountComponent
import com.vk.superapp.verification.account.di.VerificationAccountComponentImpl

/**
 * Initialization of DI graph with external provided components.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
class SDKDependencyGraphInitialization(
    private val application: Application,
) {

    class DiConfigurationBlock(
        private val initialization: SDKDependencyGraphInitialization,
    ) : (DiContextConfiguration) -> Unit {

        override fun invoke(configuration: DiContextConfiguration) {
            // runCatching catches any Throwable, including a failure to create the single-thread
            // executor, so a failing executor provider yields the stub factory instead of aborting
            // configuration.
            val multiAccountComponentFactory = runCatching {
                val singleThreadExecutorService = SuperappApiCore.executorProvider.newSingleThreadExecutor(
                    threadName = "vk-multiacc-thread",
                    priority = Thread.NORM_PRIORITY,
                )
                MultiAccountComponentImpl.Factory(
                    executorService = singleThreadExecutorService,
                )
            }.getOrDefault(
                defaultValue = MultiAccountComponent.STUB_FACTORY,
            )
            // Runs whichever branch was taken above, so MultiAccountComponent always gets a
            // factory, real or stub.
            configuration.registerComponentFactory(
                componentClass = MultiAccountComponent::class,
                componentFactory = multiAccountComponentFactory,
            )

            // Needs the Application held by the outer initialization; any throwable during
            // construction selects VerificationAccountComponent.STUB_FACTORY.
            val verificationAccountFactory = runCatching {
                VerificationAccountComponentImpl.Factory(
                    application = initialization.application,
                )
            }.getOrDefault(
                defaultValue = VerificationAccountComponent.STUB_FACTORY,
            )
            configuration.registerComponentFactory(
                componentClass = VerificationAccountComponent::class,
                componentFactory = verificationAccountFactory,
            )

            val captchaComponentFactory = runCatching {
                CaptchaComponentImpl.Factory()
            }.getOrDefault(
                defaultValue = CaptchaComponent.STUB_FACTORY,
            )
            configuration.registerComponentFactory(
                componentClass = CaptchaComponent::class,
                componentFactory = captchaComponentFactory,
            )

            // The factory is read before the try, so a failure while reading it is not caught
            // here.
            val sessionManagementComponentFactory = SessionManagementComponent.Companion.factory
            try {
                // Acts only as a probe: if getting or casting the component succeeds, nothing is
                // registered; if it throws, the catch registers the session management factory.
                val parentComponent = initialization.application.getDiContext().obtainComponent() as ApplicationPermanentDiComponent
            } catch (t: Throwable) {
                configuration.registerComponentFactory(
                    componentClass = SessionManagementComponent::class,
                    componentFactory = sessionManagementComponentFactory,
                )
            }
        }
    }
}
