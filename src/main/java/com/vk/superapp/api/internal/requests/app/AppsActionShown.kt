/*
 * Tells apps.setActionShown that an action was shown for an app, sending the lifecycle event's
 * apiValue as show_type and the given action type.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppLifecycleEvent
import com.vk.superapp.api.internal.WebBoolApiRequest

class AppsActionShown(appId: Long, event: AppLifecycleEvent, actionType: String) :
    WebBoolApiRequest("apps.setActionShown") {
    init {
        addParam("app_id", appId)
        addParam("show_type", event.apiValue)
        addParam("action_type", actionType)
    }
}
