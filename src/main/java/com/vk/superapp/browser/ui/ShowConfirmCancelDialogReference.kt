/*
 * Shows the confirm-cancel dialog for a game subscription and returns a Maybe that emits once the
 * dialog pushes a value into the subject it was given.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.GameSubscription
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class ShowConfirmCancelDialogReference(
    private val receiver: VkBrowserView
) : (GameSubscription) -> Maybe<Unit> {

    override fun invoke(subscription: GameSubscription): Maybe<Unit> {
        // A BehaviorSubject replays a value sent before subscription, so a choice made before the
        // Maybe is subscribed is not lost.
        val subject = BehaviorSubject.create<Unit>()
        // The dialog reports the user's choice through the subject
        receiver.rootView?.post {
            receiver.showCancelSubscriptionConfirmation(subscription, subject)
        }
        // firstElement keeps only the first value; if rootView is null the dialog is never shown
        // and the Maybe never emits.
        return subject.firstElement()
    }
}
