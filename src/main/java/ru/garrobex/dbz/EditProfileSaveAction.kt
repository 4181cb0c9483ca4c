/*
 * Runs after a profile save and picks the next destination by whether OrderViewModel holds a
 * current respond. With no respond it resets the selection state first; with one it passes the
 * respond's user on first.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController
import java.util.HashSet
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class EditProfileSaveAction(
    private val navController: NavHostController,
    private val orderViewModel: OrderViewModel,
    private val profileViewModel: ProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        // No respond: clear the subcategory choice and the task set so the address flow starts
        // empty.
        if (orderViewModel.currentRespond.value == null) {
            orderViewModel.selectedSubCategoryIds = null
            orderViewModel.selectedTasksIds.value = HashSet()
            navController.navigate("SubCategories/Address")
        } else {
            // A respond without a user leaves ProfileViewModel unchanged, but Chat still opens.
            orderViewModel.currentRespond.value?.user?.let { profileViewModel.changeUser(it) }
            navController.navigate("Chat")
        }
    }
}
