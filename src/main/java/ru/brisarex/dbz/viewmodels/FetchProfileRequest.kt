/*
 * Suspend callable that fetches the profile from the shared API service, with no arguments.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

class FetchProfileRequest {

    suspend operator fun invoke() = ApiService.getInstance().getProfile()

}
