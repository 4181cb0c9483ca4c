package ru.brisarex.dbz.firebase_remote_config

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object FirebaseRemoteConfigManager {

    /**
     * Starts false; only this object writes it, callers see a read-only StateFlow.
     */
    private val _isFetchCompleted = MutableStateFlow(false)
    val isFetchCompleted = _isFetchCompleted.asStateFlow()

}
