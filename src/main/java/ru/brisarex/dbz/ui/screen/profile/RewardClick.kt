/*
 * Binds one reward to a callback so that a click reports that reward.
 */
package ru.brisarex.dbz.ui.screen.profile

import ru.brisarex.dbz.data.Reward

class RewardClick(private val onReward: (Reward) -> Unit, private val reward: Reward) :
    () -> Unit {

    override fun invoke() {
        onReward(reward)
    }

}
