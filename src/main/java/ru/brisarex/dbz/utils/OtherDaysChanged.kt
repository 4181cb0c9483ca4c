/*
 * Stores each new value in the shared otherDays state, which ConfirmClick reads on confirm.
 */
package ru.brisarex.dbz.utils

import androidx.compose.runtime.MutableState

class OtherDaysChanged(private val otherDays: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(changedValue: Boolean) {
        otherDays.value = changedValue
    }

}
