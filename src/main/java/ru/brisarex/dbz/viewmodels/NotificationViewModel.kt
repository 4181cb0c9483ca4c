/*
 * Pages through notifications with a cursor and gathers every loaded page in notifications, while
 * notificationsState holds only the latest page. Each call to getNotifications fetches the page
 * after cursorId and appends it. After the first page it also marks all notifications read, then
 * moves cursorId to the last item's id.
 */
package ru.brisarex.dbz.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.models.response.NotificationPreview
import ru.brisarex.dbz.data.repositories.communication.ICommunicationApiRepository
import ru.brisarex.dbz.data.storage.Pref
import ru.brisarex.dbz.ui.states.NotificationsState
import ru.brisarex.dbz.utils.errors.ResponseWrapper
import timber.log.Timber

class NotificationViewModel(
  private val communicationApiRepository: ICommunicationApiRepository,
  pref: Pref
) : BaseViewModel() {
  private val _notificationsState = MutableStateFlow<NotificationsState>(NotificationsState.Loading)
  val notificationsState: StateFlow<NotificationsState> = _notificationsState

  /**
   * A new ArrayList is assigned on every update. Mutating the list in place would keep the same
   * reference, and StateFlow would not emit.
   */
  private val _notifications = MutableStateFlow(ArrayList<NotificationPreview>())
  val notifications: StateFlow<ArrayList<NotificationPreview>> = _notifications

  /**
   * A null value means the next request fetches the first page.
   */
  private var cursorId: String? = null
  /**
   * isResume starts again from the first page, dropping the pages loaded so far.
   */
  fun getNotifications(isResume: Boolean = false) {
    // The reset runs synchronously, before the coroutine starts, so the request that follows
    // already uses the null cursor.
    if (isResume) {
      cursorId = null
      _notifications.value = ArrayList()
    }
    viewModelScope.launch {
      when (val wrapper = communicationApiRepository.getNotifications(cursorId)) {
        is ResponseWrapper.Success -> {
          // This holds only this page, not the accumulated list. If the first call fails, the
          // state stays Loading.
          _notificationsState.value = NotificationsState.Success(wrapper.value)
          _notifications.value = ArrayList(_notifications.value + wrapper.value)
          // first page loaded: mark everything as read
          if (cursorId == null) {
            communicationApiRepository.readAll()
          }
          // An empty page leaves cursorId unchanged, so the next call asks for the same cursor
          // again. For example, a page with ids a, b, c sets cursorId to "c".
          if (wrapper.value.isNotEmpty()) {
            cursorId = wrapper.value.last().id
          }
        }

        is ResponseWrapper.Error -> Timber.e("NotificationViewModel.getNotifications() error: ${wrapper.message}")
      }
    }
  }
}
