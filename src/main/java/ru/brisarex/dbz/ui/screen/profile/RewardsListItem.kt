/*
 * Renders the reward at a list index as a 74 dp circular image that passes the reward to onReward
 * when tapped; idx must be within rewards, or the lookup throws IndexOutOfBoundsException.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ru.brisarex.dbz.data.Reward
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.utils.extensions.paddingVertical

class RewardsListItem(
    private val rewards: List<Reward>,
    private val onReward: (Reward) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, idx: Int) {
        val reward = rewards[idx]
        with(scope) {
            // Padding comes first, so it stays outside the circle, and clipping before clickable
            // keeps the click indication circular. A new RewardClick is built on each
            // recomposition.
            BaseImage(
                reward.image, Modifier
                    .paddingVertical(2.5.dp, 11.dp)
                    .size(74.dp)
                    .clip(CircleShape)
                    .clickable(onClick = RewardClick(onReward, reward)),
            )
        }
    }

}
