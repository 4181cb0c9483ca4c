/*
 * Renders a filter panel for responses to an order. It reads the current RespondsFilter from
 * OrderViewModel.respondsFilter and writes each change back the moment a control changes.
 * FilterSwitchView is a reusable row with an icon, a title, a subtitle and a switch.
 * RespondsFilterScreen uses it three times, for insurance, certification and passport, under a
 * four-option star selector. Nothing is staged locally, so "show" only closes the screen, and
 * "reset" replaces the whole filter value at once.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.RespondsFilter
import ru.brisarex.dbz.ui.FilterStarView
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.SegmentedView
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.theme.getLabelSecondary
import ru.brisarex.dbz.ui.theme.getSurfaceVariant

/**
 * Stateless row: the switch displays isSelected, and toggling it only calls onChanged, so the
 * caller must feed the new value back through isSelected or the switch stays where it was.
 */
@Composable
fun FilterSwitchView(
    isSelected: Boolean,
    @DrawableRes icon: Int,
    title: String,
    subtitle: String,
    onChanged: (Boolean) -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(icon), null, tint = MaterialTheme.colors.onBackground)
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text column all remaining width, which pushes the switch to the
        // row's end.
        Column(Modifier.weight(1f)) {
            Text(title, color = MaterialTheme.colors.onBackground, fontSize = 16.sp)
            // The negative y offset pulls the subtitle 2dp up, toward the title.
            Text(subtitle,
                Modifier.offset(y = (-2).dp),
                color = MaterialTheme.colors.getLabelSecondary(),
                fontSize = 13.sp,
            )
        }
        Switch(checked = isSelected, onCheckedChange = onChanged)
    }
}

@Composable
fun RespondsFilterScreen(
    viewModel: OrderViewModel,
    onBack: () -> Unit,
) {
    // collectAsState recomposes the screen whenever the view model emits a new filter, so every
    // control below reflects the latest value.
    val respondsFilter by viewModel.respondsFilter.collectAsState()
    // Converts the 1-based star count into the 0-based segment index; for example, stars = 3
    // selects index 2.
    val selectedIndex = respondsFilter.stars - 1
    Column(
        Modifier
            .fillMaxWidth()
            .navigationBarsPadding()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.filter),
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 20.dp)
                    .weight(1f),
                color = MaterialTheme.colors.onBackground,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            // Close icon with no content description; tapping it runs onBack.
            Icon(painterResource(R.drawable.ic_close_round),
                null,
                Modifier
                    .padding(22.dp)
                    .clickable { onBack() },
                MaterialTheme.colors.getSurfaceVariant(),
            )
        }
        Separator()
        Spacer(Modifier.height(16.dp))
        // The selection callback receives a segment index and adds 1 before storing it, the
        // reverse of selectedIndex; tapping the third segment (index 2) stores stars = 3.
        SegmentedView(
            (1..4).map<Int, @Composable BoxScope.() -> Unit> { {
                FilterStarView(it)
            }},
            20f,
            selectedIndex,
        ) { viewModel.changeRespondsFilter(stars = it + 1) }
        Spacer(Modifier.height(16.dp))
        val hasInsurance = respondsFilter.isInsurance
        // Each switch passes only its own named argument to changeRespondsFilter, so a toggle
        // names just that one field.
        FilterSwitchView(
            isSelected = hasInsurance,
            icon = R.drawable.ic_insurance_28,
            title = stringResource(R.string.has_insurance),
            subtitle = stringResource(R.string.insurance_subtitle_2),
        ) { viewModel.changeRespondsFilter(insurance = it) }
        Separator(startIndent = 64.dp)
        val hasCertification = respondsFilter.isCertified
        FilterSwitchView(
            isSelected = hasCertification,
            icon = R.drawable.ic_certification_28,
            title = stringResource(R.string.dbz_certification),
            subtitle = stringResource(R.string.qualification_approved),
        ) { viewModel.changeRespondsFilter(certified = it) }
        Separator(startIndent = 64.dp)
        val hasPassport = respondsFilter.isPassport
        FilterSwitchView(
            isSelected = hasPassport,
            icon = R.drawable.ic_passport_28,
            title = stringResource(R.string.approved_passport),
            subtitle = stringResource(R.string.approved_personality),
        ) { viewModel.changeRespondsFilter(passport = it) }
        Spacer(Modifier.height(16.dp))
        // Filter changes are already in the view model at this point, so the button applies
        // nothing itself and only closes the screen.
        BaseButton(stringResource(R.string.show), { onBack() }, Modifier.padding(horizontal = 4.dp))
        Box(
            Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .height(48.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colors.background)
                .clickable {
                    // Reset skips changeRespondsFilter and assigns a default-constructed
                    // RespondsFilter directly to the state's value. The collected state then
                    // recomposes the stars and all three switches with the defaults.
                    viewModel.respondsFilter.value = RespondsFilter()
                }) {
            Text(stringResource(R.string.reset_),
                Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.primary,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
