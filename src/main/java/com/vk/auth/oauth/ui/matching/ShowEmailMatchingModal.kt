/*
 * Shows the email matching bottom sheet over the activity of the superapp router's current
 * fragment, then calls onResult with whether the sheet could be shown. The sheet shows a title
 * containing the matched email and a link area. Tapping the link area tries the mobile link and
 * falls back to the web link; it then records the click on the modal's tracker and dismisses the
 * sheet. The tracker's opened flag is shared by the click handler and the cancel listener, so a
 * cancel after a successful open is not reported as a cancellation.
 */
package com.vk.auth.oauth.ui.matching

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.vk.auth.oauth.model.VkEmailMatching
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.internal.DynamicContentSnapStrategy
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.utils.VKCLogger
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

internal class ShowEmailMatchingModal(private val onResult: (EmailMatching.ModalResult) -> Unit) : (VkEmailMatching) -> Unit {
    override fun invoke(matching: VkEmailMatching) {
        // modal is true only when the router's fragment and its activity are both non-null. Any
        // null in that chain skips the whole block and yields false. The router is cast to
        // StackSuperrappUiRouter before the fragment is read.
        val modal = (SuperappBridgeRegistry.superappUiRouter as StackSuperrappUiRouter).fragment
            ?.activity
            ?.let { activity ->
                var modalBottomSheet: ModalBottomSheet? = null
                // modalBottomSheet is declared before the sheet is built and then assigned the
                // result. This lets the click listener dismiss the sheet it belongs to, because
                // clicks can only happen after show.
                modalBottomSheet = EmailMatchingModal(matching).let { modal ->
                    ModalBottomSheet.Builder(
                        context = activity,
                        rootViewClickDelegate = modal.tracker
                    ).let { modalBuilder ->
                        activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).let { root ->
                            activity.layoutInflater
                                .inflate(R.layout.vk_mail_matching_modal_view, root, false)
                                .also { view ->
                                    view.findViewById<TextView>(R.id.vk_mail_modal_title)
                                        .setText(view.context.getString(R.string.vk_mail_matching_title, modal.model.email))
                                    // The whole link view is the click target. Each branch sets
                                    // tracker.opened and tracks the click only after startActivity
                                    // returns without throwing, so a failed launch leaves opened
                                    // false.
                                    view.findViewById<View>(R.id.vk_mail_modal_link)
                                        .setOnClickListener {
                                            // A null or blank mobile link goes straight to the web
                                            // link in the else branch. Otherwise the mobile link
                                            // is tried first. Every launch adds
                                            // FLAG_ACTIVITY_NEW_TASK.
                                            if (modal.model.mobileLink.isNullOrBlank().not()) {
                                                try {
                                                    activity.startActivity(
                                                        Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse(modal.model.mobileLink)
                                                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                    )
                                                    // The click is tracked with the MAIL_MOBILE field
                                                    // name; the fallback and else branches use MAIL_WEB
                                                    // instead.
                                                    with(modal.tracker) {
                                                        opened = true
                                                        trackNavigationEvent(
                                                            SchemeStatSak.TypeVkConnectNavigationItem.EventType.LINK_AVAILABLE_MAIL_CLICK,
                                                            SchemeStatSak.NavigationFieldItem.Name.MAIL_MOBILE
                                                        )
                                                    }
                                                } catch (e: ActivityNotFoundException) {
                                                    // no app handles the mobile link, fall back to the web link
                                                    try {
                                                        // Any failure of the mobile attempt other than
                                                        // ActivityNotFoundException skips this fallback and
                                                        // is only logged by the outer catch.
                                                        activity.startActivity(
                                                            Intent(
                                                                Intent.ACTION_VIEW,
                                                                Uri.parse(modal.model.webLink)
                                                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                        )
                                                        with(modal.tracker) {
                                                            opened = true
                                                            trackNavigationEvent(
                                                                SchemeStatSak.TypeVkConnectNavigationItem.EventType.LINK_AVAILABLE_MAIL_CLICK,
                                                                SchemeStatSak.NavigationFieldItem.Name.MAIL_WEB
                                                            )
                                                        }
                                                    } catch (e: Throwable) {
                                                        VKCLogger.e("Failed to open weblink for email matching", e)
                                                    }
                                                } catch (e: Throwable) {
                                                    VKCLogger.e("Failed to open mobile link for email matching", e)
                                                }
                                            } else {
                                                // This is the path taken when the mobile link is
                                                // missing. A failed web launch is logged, and the
                                                // sheet is still dismissed below.
                                                try {
                                                    activity.startActivity(
                                                        Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse(modal.model.webLink)
                                                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                    )
                                                    with(modal.tracker) {
                                                        opened = true
                                                        trackNavigationEvent(
                                                            SchemeStatSak.TypeVkConnectNavigationItem.EventType.LINK_AVAILABLE_MAIL_CLICK,
                                                            SchemeStatSak.NavigationFieldItem.Name.MAIL_WEB
                                                        )
                                                    }
                                                } catch (e: Throwable) {
                                                    VKCLogger.e("Failed to open weblink for email matching", e)
                                                }
                                            }
                                            // This runs after every branch, including failed
                                            // launches, so any tap on the link closes the sheet.
                                            modalBottomSheet?.dismiss()
                                    }
                                }
                                .let(modalBuilder::setView)
                        }
                        modalBuilder
                            .setOnCancelListener {
                                // A cancellation is tracked only while no link was opened, and it
                                // is sent with a null navigation field name.
                                if (!modal.tracker.opened) {
                                    modal.tracker.trackNavigationEvent(
                                        SchemeStatSak.TypeVkConnectNavigationItem.EventType.LINK_AVAILABLE_MAIL_CANCELLATION,
                                        null
                                    )
                                }
                            }
                            .fullScreen(DynamicContentSnapStrategy(isNavigationBarDraw = false))
                            .apply {
                                // Before show, the drag handle is hidden and a cancel-outline
                                // drawable is set on the builder's params as the close icon.
                                params.dragHandleVisible = false
                                params.closeIcon = AppCompatResources.getDrawable(activity, R.drawable.vk_icon_cancel_outline_28)
                            }
                    }
                }.show("MailMatchingModal")
                // The let result only serves as a non-null marker. Comparing it with null turns
                // "activity found and show called" into the Boolean used below.
                true
            } != null
        // WasShown and WasNotShown carry the same matching model, so the caller gets the data
        // whether or not the sheet appeared.
        onResult(
            if (modal) {
                EmailMatching.ModalResult.WasShown(matching)
            } else {
                EmailMatching.ModalResult.WasNotShown(matching)
            }
        )
    }
}
