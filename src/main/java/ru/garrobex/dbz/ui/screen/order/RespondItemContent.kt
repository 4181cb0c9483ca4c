/*
 * Renders one respond row inside a lazy list: a 12 dp spacer, then a RespondView whose handlers
 * wrap the stored view models and callbacks. The constructor holds the respond list, the order and
 * the handlers. invoke picks the respond at the given index and builds that row's handler objects.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.OrderStatus
import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class RespondItemContent(
    private val responds: List<Respond>,
    private val order: Order,
    private val profileViewModel: ProfileViewModel,
    private val onReviews: () -> Unit,
    private val viewModel: OrderViewModel,
    private val onComplain: () -> Unit,
    private val onChat: (Respond) -> Unit,
    private val onUser: () -> Unit,
    private val navController: NavHostController
) {
    /**
     * index must lie in 0 until responds.size, or responds[index] throws
     * IndexOutOfBoundsException. scope is not used in the body.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The handler objects below are created again on each call, so each row's RespondView gets
        // its own instances.
        Spacer(Modifier.height(12.dp))
        val respond = responds[index]
        // onAssign opens ReminderDialog once acceptWorker succeeds, and throws if respond.user is
        // null. hideButtons is true for every status except NEW.
        RespondView(
            respond = respond,
            onReviews = RespondsUserClick(profileViewModel, onReviews),
            onReject = RejectRespondHandler(viewModel, order),
            onComplain = RespondComplainHandler(viewModel, profileViewModel, onComplain),
            onChat = RespondChatHandler(profileViewModel, onChat),
            onUser = ChangeUserAction(profileViewModel, onUser),
            onAssign = {
                viewModel.acceptWorker(respond.user!!.id, { navController.navigate("ReminderDialog") }, {})
            },
            hideButtons = order.status != OrderStatus.NEW.name,
        )
    }
}
