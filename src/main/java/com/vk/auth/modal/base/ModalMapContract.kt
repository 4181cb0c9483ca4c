/*
 * Declares the map view marker type and its loading, success and error states.
 */
package com.vk.auth.modal.base

internal interface ModalMapContract {

    interface View

    sealed class State {
        data class Error(val throwable: Throwable?) : State()
        object Loading : State()
        object Success : State()
    }
}
