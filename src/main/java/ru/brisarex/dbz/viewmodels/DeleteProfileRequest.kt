/*
 * Suspend callable that asks the shared API service to delete the profile; no id is passed.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.network.ApiService

class DeleteProfileRequest {

    suspend operator fun invoke() = ApiService.getInstance().deleteProfile()

}
