package com.vk.superapp.api.contract

import com.vk.superapp.api.contract.mappers.AppMapper
import com.vk.superapp.api.internal.requests.app.AppsGetCheckAllowedScopes

class DefaultSuperappApi {

    class App {
        /**
         * Built through AppMapperFactory on first access, then reused by this App instance.
         */
        private val appMapper: AppMapper by lazy(AppMapperFactory)

        /**
         * Checks which of the given permissions are allowed for the application.
         *
         * @param appId application ID
         * @param scopes permissions to check
         */
        fun sendAppsGetCheckAllowedScopes(
            appId: Long,
            scopes: List<String>
        ) = AppsGetCheckAllowedScopes(
            appId,
            scopes.joinToString(",")
        ).toUiObservable(null)

    }
}
