/*
 * Exposes isLoading, which is true until both the Varioqub and the Firebase Remote Config fetch
 * flags are true.
 */
package ru.brisarex.dbz.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.brisarex.dbz.firebase_remote_config.FirebaseRemoteConfigManager
import ru.brisarex.dbz.utils.VarioqubManager
import timber.log.Timber

class LoadingViewModel: ViewModel() {
  /**
   * combine emits again whenever either flag changes. For example, (true, false) gives isLoading
   * true, and (true, true) gives false.
   */
  val isLoading = combine(
    VarioqubManager.isFetchCompleted,
    FirebaseRemoteConfigManager.isFetchCompleted,
    transform = { isVarioqubFetched, isFirebaseFetched ->
      val isLoading = !(isVarioqubFetched && isFirebaseFetched)
      Timber.d("isLoading: $isLoading, varioqub: $isVarioqubFetched, firebase: $isFirebaseFetched")
      isLoading
    }
  ).stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(
      stopTimeoutMillis = 5_000,
      replayExpirationMillis = 5_000
    ),
    initialValue = !VarioqubManager.isFetchCompleted.value || !FirebaseRemoteConfigManager.isFetchCompleted.value
  )
}
