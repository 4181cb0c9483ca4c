/*
 * Reloads the blacklist through the view model's repository. On success it publishes the users and
 * rebuilds the view model's id collection from them.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.utils.errors.ResponseWrapper
import timber.log.Timber

class GetBlackListUsersAction(private val model: ProfileViewModel) {

    suspend fun run() {
        // On error only a log line is written, and both the published list and the ids keep their
        // previous values.
        when (val wrapper = model.blackListApiRepository.getUsers()) {
            is ResponseWrapper.Success -> {
                model._blackList.value = wrapper.value
                // Ids are replaced with the ones from the reloaded list.
                model.blackListUsersId.clear()
                model.blackListUsersId.addAll(wrapper.value.map { it.id })
            }
            is ResponseWrapper.Error -> Timber.e("ProfileViewModel.getBlackListUsers() error: ${wrapper.message}")
        }
    }

}
