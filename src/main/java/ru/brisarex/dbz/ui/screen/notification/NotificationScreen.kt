/*
 * Shows a notification list screen in Compose, driven by a NotificationViewModel that exposes a
 * load state and a list as flows. NotificationScreen requests notifications when it first composes
 * and again on each resume, then picks what to draw from the state: five shimmering placeholders
 * while Loading, an empty-state picture when Success holds no items, or a lazy list of
 * Notification cards otherwise. Paging is triggered from inside the list, where composing the last
 * row asks the view model for more. Any other state shows only the top strip and toolbar.
 */
package ru.brisarex.dbz.ui.screen.notification

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.data.models.response.NotificationPreview
import ru.brisarex.dbz.ui.base.ToolbarWithShadow
import ru.brisarex.dbz.ui.states.NotificationsState
import ru.brisarex.dbz.ui.theme.LabelLightSecondary
import ru.brisarex.dbz.ui.theme.ProfileBackground
import ru.brisarex.dbz.ui.widgets.ShimmerView
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.utils.getUserFriendlyTimePast
import ru.brisarex.dbz.viewmodels.NotificationViewModel
import timber.log.Timber

/**
 * Fills the remaining area and centres an image above a bold label; it is shown only when loading
 * succeeded with an empty list.
 */
@Composable
fun EmptyNotifications() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ProfileBackground),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(painterResource(id = R.drawable.pic_empty_search), contentDescription = null)
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.no_results),
            color = MaterialTheme.colors.onBackground,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Draws one card: a title with its relative age on the first row, then the body with an optional
 * unread dot, inside a 14dp rounded box with 16dp inner padding.
 */
@Composable
fun Notification(notification: NotificationPreview) {
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.background, RoundedCornerShape(14.dp))
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // weight(1f) lets the title take only the width left after the spacer and time
                    // text, so a long title wraps to two lines and ends in an ellipsis instead of
                    // pushing the time off the row.
                    Text(
                        text = notification.title,
                        modifier = Modifier
                            .weight(1f),
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = getUserFriendlyTimePast(notification.createdAt),
                        color = LabelLightSecondary,
                        fontSize = 12.sp,
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = notification.body,
                        modifier = Modifier
                            .weight(1f),
                        color = LabelLightSecondary,
                        fontSize = 16.sp,
                    )

                    // The spacer sits inside this branch, so read notifications leave no gap at
                    // the right of the body.
                    if (!notification.read) {
                        Spacer(modifier = Modifier.width(10.dp))
                        Image(
                            painterResource(id = R.drawable.ellipse),
                            contentDescription = null
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
            }

        }
    }
}

/**
 * A fixed 128dp box painted with the brush that ShimmerView supplies; it uses the same corner
 * radius as real cards so the layout does not jump when data arrives.
 */
@Composable
fun NotificationPlaceholder(brush: Brush) {
    Box(
        modifier = Modifier
            .background(brush, RoundedCornerShape(14.dp))
            .fillMaxWidth()
            .height(128.dp)
    )
}

@Composable
fun NotificationScreen(
    viewModel: NotificationViewModel,
    backClickListener: () -> Unit,
) {
    // Reload the list from the first page when the screen opens
    LaunchedEffect(Unit) {
        viewModel.getNotifications(isResume = true)
    }
    // System back goes to the same listener as the toolbar arrow, so both ways of leaving behave
    // alike.
    BackHandler {
        backClickListener.invoke()
    }

    // Repeats the same isResume = true request that the launch effect makes, each time
    // ResumeHandler runs its block.
    ResumeHandler {
        viewModel.getNotifications(isResume = true)
    }
    // This logs on every recomposition of NotificationScreen, not only on first entry.
    Timber.v("notificationScreen: init")

    // The branch below follows notificationsState, while the rows come from the separate
    // notifications flow.
    val notificationsState = viewModel.notificationsState.collectAsState()
    val notifications = viewModel.notifications.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(ProfileBackground),
        verticalArrangement = Arrangement.Top
    ) {
        // height(12.dp) comes before fillMaxSize, so the height is already fixed and fillMaxSize
        // only stretches the width, giving a 12dp full-width strip.
        Box(
            modifier = Modifier
                .height(12.dp)
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
        )
        ToolbarWithShadow(
            title = stringResource(id = R.string.notifications),
            backClickListener = { backClickListener.invoke() }
        )

        when (notificationsState.value) {
            is NotificationsState.Loading -> {
                // The range 0..4 is inclusive, so five placeholders are drawn directly in the
                // Column without lazy scrolling.
                for (i in 0..4) {
                    // The remembered flag is read once when each placeholder first composes;
                    // inside this branch it is always true, and leaving Loading removes these
                    // placeholders from composition anyway.
                    val isLoading = remember {
                        mutableStateOf(notificationsState.value is NotificationsState.Loading)
                    }
                    ShimmerView(isLoading) { brush ->
                        NotificationPlaceholder(brush = brush)
                    }
                }
            }

            is NotificationsState.Success -> {
                // An empty list under Success shows the empty-state view rather than an empty
                // LazyColumn.
                if (notifications.value.isEmpty()) EmptyNotifications() else {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ProfileBackground),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // With spacedBy(12.dp), this empty item and the one after the rows each
                        // add a 12dp gap above the first card and below the last.
                        item {}
                        // The paging effect is keyed on Unit, so it runs once while that row stays
                        // composed; with 20 items it fires at index 19, and if the list grows to
                        // 40 the new last row at index 39 fires its own request.
                        items(notifications.value.size) { index ->
                            // Reaching the last row loads the next page.
                            if (index == notifications.value.size - 1) LaunchedEffect(Unit) { viewModel.getNotifications() }
                            Notification(notification = notifications.value[index])
                        }
                        item {}
                    }
                }
            }

            else -> {}
        }
    }
}
