/*
 * Keeps scope controllers for one context and supplies two callbacks for asynchronous results.
 * FailureHandler forwards an error to the request's bridge as a failed event for that request's
 * method type. GroupScopesUpdater runs when a group is loaded: it creates the group controller on
 * first use or reuses it, then shows the scope summary. The controller fields are shared mutable
 * state, so later group loads reuse the first controller and its application.
 */
package com.vk.superapp.browser.internal.ui.scopes

import android.content.Context
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.browser.internal.bridges.js.features.RequestScopesCallback
import com.vk.superapp.browser.internal.data.GroupScopeType

class ScopesHolder(val context: Context) {

    /**
     * Stays null until the first GroupScopesUpdater call fills it; later calls reuse it.
     */
    var groupScopesController: ScopesController? = null
    var scopesController: ScopesController? = null

    class FailureHandler(
        private val permissionCallback: RequestScopesCallback
    ) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            permissionCallback.bridge.sendEventFailed(permissionCallback.methodType, throwable)
        }
    }

    class GroupScopesUpdater(
        private val holder: ScopesHolder,
        private val application: WebApiApplication,
        private val scopes: List<String>,
        private val callback: RequestScopesCallback
    ) : (WebGroup) -> Unit {
        override fun invoke(group: WebGroup) {
            val groupController = holder.groupScopesController
            if (groupController == null) {
                holder.groupScopesController = ScopesController(
                    context = holder.context,
                    application = application,
                    scopeType = GroupScopeType(group.name)
                )
            } else {
                (groupController.scopeType as GroupScopeType).name = group.name
            }
            // After either branch the field holds a controller, so the summary is shown for the
            // requested scopes with the caller's callback.
            holder.groupScopesController?.showEditScopesSummary(
                context = holder.context,
                scopes = scopes,
                callback = callback
            )
        }
    }
}
