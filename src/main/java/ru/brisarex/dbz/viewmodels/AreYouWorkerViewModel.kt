/*
 * View model on BaseViewModel that receives an IOtherApiRepository through its constructor and
 * keeps it privately.
 */
package ru.brisarex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

import ru.brisarex.dbz.data.repositories.other_api.IOtherApiRepository

class AreYouWorkerViewModel(
    private val otherApiRepository: IOtherApiRepository
) : BaseViewModel() {
    init {
        MutableStateFlow(200)
    }
}
