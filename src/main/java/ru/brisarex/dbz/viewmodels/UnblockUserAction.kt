/*
 * Unblocks a user by dropping the id from the local blacklist, then calling removeUser on the
 * repository.
 */
package ru.brisarex.dbz.viewmodels

class UnblockUserAction(private val viewModel: ProfileViewModel, private val id: String) {

    suspend fun run() {
        viewModel.blackListUsersId.remove(id)
        viewModel.blackListApiRepository.removeUser(id)
    }
}
