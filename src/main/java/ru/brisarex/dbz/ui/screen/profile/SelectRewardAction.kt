/*
 * A reward-click callback that sets currentReward in the view model, then opens a modal bottom
 * sheet.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.Reward
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class SelectRewardAction(private val profileViewModel: ProfileViewModel, private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState) : (Reward) -> Unit {
    override fun invoke(reward: Reward) {
        profileViewModel.currentReward.value = reward
        // show() suspends, so it is launched in the given scope.
        scope.launch {
            sheetState.show()
        }
    }
}
