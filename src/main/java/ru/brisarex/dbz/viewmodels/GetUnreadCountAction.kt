/*
 * Fetches the unread count from the view model's communication repository and publishes it on
 * success. An error is only logged, and the previous count stays unchanged.
 */
package ru.brisarex.dbz.viewmodels

import ru.brisarex.dbz.utils.errors.ResponseWrapper
import timber.log.Timber

class GetUnreadCountAction(private val model: ProfileViewModel) {

    suspend fun run() {
        when (val wrapper = model.communicationApiRepository.getUnreadCount()) {
            is ResponseWrapper.Success -> model._unreadCount.value = wrapper.value
            is ResponseWrapper.Error -> Timber.e("ProfileViewModel.getUnreadCount() error: ${wrapper.message}")
        }
    }

}
