/*
 * Requires a first name before chat: with no profile or an empty first name, it opens EditProfile
 * with true in the route. Otherwise, it passes the current respond's user, if any, to the profile
 * view model and opens Chat.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class OpenOrderDetailsProfileCheck(
    private val profileViewModel: ProfileViewModel,
    private val navController: NavHostController,
    private val orderViewModel: OrderViewModel
) : () -> Unit {

    override fun invoke() {
        val user = profileViewModel.getProfile(false).value
        if (user?.firstname.isNullOrEmpty()) {
            navController.navigate("EditProfile/true")
        } else {
            orderViewModel.currentRespond.value?.user?.let {
                profileViewModel.changeUser(it)
            }
            navController.navigate("Chat")
        }
    }
}
