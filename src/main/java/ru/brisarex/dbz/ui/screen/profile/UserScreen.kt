/*
 * Builds a worker profile screen from ProfileViewModel state. The user, their reviews and the
 * chosen reward are collected as state, and both fetches are triggered on entry and through
 * ResumeHandler. Two bottom sheets wrap the content: the outer one is the complaint and black-list
 * menu, the inner one shows the tapped reward. The body is a toolbar over a lazy list whose
 * sections are added only when the user has the matching data. Navigation goes out through the
 * callbacks, and some taps update the view model first.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import java.text.SimpleDateFormat
import java.util.Locale
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.base.ModalBottomSheetChooseItem
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.utils.getPluralString
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * A worker's profile as the customer sees it: header, about text, photos, rewards, prices and
 * reviews. The menu offers a complaint and the black list.
 */
@ExperimentalMaterialApi
@Composable
fun UserScreen(
    orderViewModel: BaseOrderViewModel,
    viewModel: ProfileViewModel,
    onBack: () -> Unit,
    onReviews: () -> Unit,
    onReview: () -> Unit,
    onPriceList: () -> Unit,
    onUser: () -> Unit,
    onGallery: () -> Unit,
    onPhoto: () -> Unit,
    onComplain: () -> Unit,
    onBlock: () -> Unit
) {
    val user by viewModel.user.collectAsState()
    val reviews by viewModel.reviews.collectAsState()
    // Read by the inner sheet; while null, its list is empty and it has no title.
    val reward by viewModel.currentReward.collectAsState()
    // One scope is shared by both sheets and the actions that show them.
    val scope = rememberCoroutineScope()
    // Both sheets start hidden and open only through their actions.
    val menuSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val rewardSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Key Unit runs the fetches once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchUser()
        viewModel.fetchUserReviews()
    }
    // The same two fetches are handed to ResumeHandler, which decides when to run them.
    ResumeHandler {
        viewModel.fetchUser()
        viewModel.fetchUserReviews()
    }

    // List order sets the indices the menu works with: 0 is the complaint, 1 the black list, which
    // redItems marks.
    val menu = listOf(stringResource(R.string.complain), stringResource(R.string.to_black_list))
    // Index 0 calls onComplain and any other index calls onBlock, so a third menu entry would also
    // block.
    ModalBottomSheetChooseItem(scope, menuSheetState, menu, redItems = listOf(1), clickListener = {
        if (it == 0) onComplain() else onBlock()
    }) {
        // The reward sheet shows the tapped reward's description under its name.
        ModalBottomSheetChooseItem(
            scope, rewardSheetState, listOfNotNull(reward?.description), title = reward?.name,
            clickListener = {}
        ) {
            // systemBarsPadding keeps the toolbar and list clear of the status and navigation
            // bars.
            Column(Modifier.fillMaxSize().systemBarsPadding()) {
                Toolbar(
                    backClickListener = onBack,
                    rightIcon = R.drawable.round_more_vert_24,
                    rightClickListener = ShowMenuSheetAction(menuSheetState, scope)
                )
                // While user is null only the toolbar is shown.
                user?.let { user -> LazyColumn(Modifier.fillMaxSize()) {
                    item {
                        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            BaseImage(
                                url = user.avatarUrl,
                                modifier = Modifier.size(80.dp).clip(CircleShape),
                                placeholder = R.drawable.ic_placeholder_user_80
                            )
                            Spacer(Modifier.width(12.dp))
                            Column {
                                // A null name falls back to the generic master label.
                                Text(
                                    text = user.name ?: stringResource(R.string.master),
                                    color = MaterialTheme.colors.onBackground,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                                // The star and average appear only when the user has a rating.
                                user.rating?.let {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Image(painterResource(R.drawable.ic_star_20), null)
                                        Spacer(Modifier.width(4.dp))
                                        Text(it.avg.toString(), color = MaterialTheme.colors.onBackground, fontSize = 15.sp)
                                    }
                                }
                                // A count of 0 or less shows the no-reviews label, and it still
                                // opens the reviews screen on tap.
                                Text(
                                    text = if (user.reviewCount > 0) getPluralString(
                                        user.reviewCount, R.string.review_1, R.string.review_2, R.string.review_5
                                    ) else stringResource(R.string.no_reviews),
                                    modifier = Modifier.clickable(onClick = ReviewsClick(onReviews)),
                                    color = MaterialTheme.colors.primary,
                                    fontSize = 13.sp
                                )
                                // Only the year of createdAt is put into the on-service-since
                                // text.
                                Text(
                                    text = stringResource(
                                        R.string.on_service_since,
                                        SimpleDateFormat("yyyy", Locale.getDefault()).format(user.createdAt)
                                    ),
                                    color = MaterialTheme.colors.labelSecondary,
                                    fontSize = 13.sp
                                )
                            }
                        }
                    }
                    user.description?.takeIf { it.isNotEmpty() }?.let { description ->
                        item {
                            // Three lines first; a tap on a cut text shows it whole and back.
                            val maxLines = remember { mutableStateOf(3) }
                            // DescriptionLayoutCallback sets hasMore from the text layout, and
                            // tapping is enabled only while it is true. Both states live inside
                            // the lazy item, so they start again from 3 lines once the item leaves
                            // composition.
                            val hasMore = remember { mutableStateOf(false) }
                            Text(
                                text = description,
                                modifier = Modifier
                                    .clickable(enabled = hasMore.value, onClick = ToggleMaxLines(maxLines))
                                    .padding(horizontal = 16.dp),
                                color = MaterialTheme.colors.onBackground,
                                fontSize = 15.sp,
                                maxLines = maxLines.value,
                                overflow = TextOverflow.Ellipsis,
                                onTextLayout = DescriptionLayoutCallback(hasMore)
                            )
                        }
                    }
                    // Images with a null url are dropped, and the section and title appear only if
                    // any url remains. The item lambdas get this filtered list, so indices refer
                    // to it, not to user.images.
                    val photos = user.images?.mapNotNull { it.url }.orEmpty()
                    if (photos.isNotEmpty()) {
                        item { UserScreenTitle(stringResource(R.string.photos), onGallery) }
                        item {
                            LazyRow(Modifier.padding(horizontal = 10.dp)) {
                                items(photos.size, itemContent = { PhotoListViewItem(photos, SelectPhotoAction(onPhoto, user, viewModel))(this, it) })
                            }
                        }
                    }
                    // Rewards get a row but no title; a tap goes through SelectRewardAction with
                    // the reward sheet state.
                    val rewards = user.rewards.orEmpty()
                    if (rewards.isNotEmpty()) item {
                        LazyRow(Modifier.padding(horizontal = 16.dp)) {
                            items(rewards.size, itemContent = { RewardsListItem(rewards, SelectRewardAction(viewModel, scope, rewardSheetState))(this, it) })
                        }
                    }
                    // The prices title is shown only when hasSelectedCategories is true.
                    if (user.hasSelectedCategories()) item {
                        UserScreenTitle(stringResource(R.string.specialities_and_prices), onPriceList)
                    }
                    // The reviews title and separator are always added, even when the list below
                    // is empty, and the title opens the same reviews callback as the count text.
                    item {
                        UserScreenTitle(stringResource(R.string.reviews_and_marks), ReviewsClick(onReviews))
                        Separator(startIndent = 16.dp)
                    }
                    // One item per loaded review; selecting it goes through ReviewSelectedAction
                    // with the view model and onReview.
                    items(reviews.size, itemContent = { ReviewListViewItem(reviews, ReviewSelectedAction(viewModel, onReview)) {
                        // changeUser runs before onUser, so the view model holds the tapped author
                        // before the navigation callback fires.
                        viewModel.changeUser(it)
                        onUser()
                    }(this, it) })
                } }
            }
        }
    }
}

/**
 * The whole row is tappable, and the title's weight pushes the chevron to the end.
 */
@Composable
private fun UserScreenTitle(title: String, onClick: () -> Unit) = Row(
    Modifier
        .clickable(onClick = onClick)
        .padding(16.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    Text(
        text = title,
        modifier = Modifier.weight(1f),
        color = MaterialTheme.colors.onBackground,
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold
    )
    Image(painterResource(R.drawable.ic_chevron_right_small), null)
}
