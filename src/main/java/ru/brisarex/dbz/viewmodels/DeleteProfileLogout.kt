/*
 * Logs out through the view model, passing a callback that runs onDeleted, wrapped in a
 * DeleteProfileCallback.
 */
package ru.brisarex.dbz.viewmodels

import android.content.Context

class DeleteProfileLogout(
    private val model: ProfileViewModel,
    private val context: Context,
    private val onDeleted: () -> Unit
) : () -> Unit {

    override fun invoke() = model.logout(context, DeleteProfileCallback(onDeleted))

}
