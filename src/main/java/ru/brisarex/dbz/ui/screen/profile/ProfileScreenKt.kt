/*
 * Builds the profile tab in Jetpack Compose. It is a fixed toolbar above a scrolling column of
 * cards showing the user's avatar, name, rating and join year, then contact rows, app links, an
 * optional promotion banner and a logout button. ProfileScreen reads the profile and unread count
 * from ProfileViewModel as Compose state, so the rows redraw whenever the view model emits. Clicks
 * do one of three things: flip a local dialog flag, call a view model action, or hand off to a
 * navigation callback from the caller. CardSurfaceView and ProfileItem are the shared building
 * blocks for each card and each tappable row. The camera bottom sheet is composed last so it
 * overlays the screen, and it shares its sheet state and coroutine scope with the avatar tap that
 * opens it.
 */
package ru.brisarex.dbz.ui.screen.profile

import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.base.CameraDialog
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.base.SimpleAlertDialog
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.ui.base.avatarBorder
import ru.brisarex.dbz.ui.theme.ProfileBackground
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.ui.theme.surfaceVariant
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@Preview
@Composable
fun BecomeMasterView(
    onClick:() -> Unit = {},
    onClose:()-> Unit = {}
) {

    // Modifier order matters here. Padding comes first, so the 16 dp margin sits outside the
    // tappable, coloured area. Clip comes before clickable, so the ripple stays inside the rounded
    // shape. The background also gets the same shape, so the gradient itself has rounded corners.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(16.dp)
            .clip(shape = RoundedCornerShape(16.dp))
            .clickable { onClick() }
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF3CA55C),
                        Color(0xFFB5AC49),
                    )
                ),
                RoundedCornerShape(16.dp)
            )
    ) {
        // weight(1f) gives the text column all the width left after the illustration box, so
        // longer strings wrap inside it instead of pushing the image out of the row.
        Column(modifier = Modifier
            .padding(start = 16.dp)
            .weight(1f)) {
            Text(
                text =stringResource(id = R.string.work_on_yourself),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color.White
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.become_master),
                fontSize = 13.sp,
                color = Color.White.copy(alpha = 0.8f)
            )
        }
        // The Box stacks the close image over the illustration, and align(TopEnd) pins it to the
        // illustration's top-right corner. Because clip and clickable come before padding(8.dp),
        // the circular ripple and the touch target both extend 8 dp beyond the icon itself.
        Box {
            Image(painter = painterResource(id = R.drawable.ic_foreground),  contentDescription = null)
            Image(
                painter = painterResource(id = R.drawable.ic_close_round_20),
                contentDescription = null,
                modifier = Modifier
                    .clip(shape = CircleShape)
                    .clickable { onClose() }
                    .padding(8.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }

}

/**
 * Rounded, elevated card that fills the width, with a configurable corner radius, side margin and
 * optional border. The padding is applied to the Surface's modifier, so it acts as an outer
 * margin. The 12 dp vertical margin is fixed, which leaves 24 dp between two stacked cards.
 */
@Composable
fun CardSurfaceView(
    radius: Dp = 12.dp,
    horizontalPadding: Dp = 16.dp,
    border: BorderStroke?  = null,
    content: @Composable () -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(radius),
        color = MaterialTheme.colors.background,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = 12.dp),
        border = border,
        elevation = 2.dp,
        content = { content() }

    )
}

/**
 * One 44 dp settings row: icon, single-line title, optional right-aligned value and a trailing
 * chevron. Clickable is applied before padding, so the whole row, padding included, reacts to
 * taps.
 */
@Composable
fun ProfileItem(
    @DrawableRes icon: Int,
    title: String,
    value: String? = null,
    onClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .height(44.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            fontSize = 17.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // A non-null value takes the weighted slot between title and chevron, right-aligned and
        // ellipsized, followed by an 8 dp gap. For example, "Moscow" ends 8 dp before the chevron.
        // The let block returns Unit, which is non-null, so the run branch executes only when
        // value is null. In that case an empty weighted Spacer fills the slot and keeps the
        // chevron at the far right.
        value?.let {
            Text(
                text = it,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp),
                color = MaterialTheme.colors.labelSecondary,
                fontSize = 17.sp,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(8.dp))
        }?: run {
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
        }

        Icon(
            painter = painterResource(R.drawable.ic_chevron_right_small),
            contentDescription = "",
            tint = MaterialTheme.colors.onBackground
        )

    }
}

/**
 * Hosts the whole profile tab. Navigation is left to the caller through the callbacks, and
 * onNotification is the only one without a default.
 */
@ExperimentalMaterialApi
@Composable
fun ProfileScreen(
    areYouWorker: AreYouWorkerViewModel,
    viewModel: ProfileViewModel,
    onEditClick: () -> Unit = {},
    onBecomeWorker: () -> Unit= {},
    onEmail: () -> Unit= {},
    onAbout: () -> Unit= {},
    onPhoto: () -> Unit= {},
    onLogout: () -> Unit= {},
    onCity: () -> Unit= {},
    onNotification: () -> Unit)
{
    // No initial value is passed, so getProfile returns a StateFlow whose current value is
    // available at once. That value may be null, and every read below falls back when it is.
    val state = viewModel.getProfile(false).collectAsState()
    val context = LocalContext.current
    rememberCoroutineScope()
    val coroutineScope = rememberCoroutineScope()
    // The camera sheet starts hidden. show() is a suspending animation, so the avatar click
    // launches it in coroutineScope. The same state and scope are passed to CameraDialog at the
    // bottom of the screen.
    val cameraDialogState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val flow = Preferences.needWorkerLabel(context)
    // The banner stays hidden until the preferences flow emits true, because collection starts
    // from false.
    val needWorkerLabel = flow.collectAsState(initial = false)
    // These two flags drive the logout and phone dialogs. remember keeps them across
    // recompositions, but they reset to false if the screen leaves composition.
    var showDialog by remember {
        mutableStateOf(false)
    }
    var showPhoneDialog by remember {
        mutableStateOf(false)
    }
    val unreadCount = viewModel.unreadCount.collectAsState()
    // Keyed on Unit, the effect requests the unread count once when the screen enters composition,
    // not on every recomposition. The count arrives through unreadCount and feeds the toolbar
    // badge.
    LaunchedEffect(Unit) { viewModel.getUnreadCount() }
    // The share text is resolved here because stringResource is composable and cannot be called
    // inside the click lambda where the share runs.
    val shareText = stringResource(id = R.string.share_my_application_client, "https://share.example/customer")

    // Logout confirmation. SimpleAlertDialog receives the flag and a setter so it can close
    // itself. The positive button passes onLogout as the callback to viewModel.logout instead of
    // calling it directly here.
    showDialog?.let { show->

        SimpleAlertDialog(
            show, { showDialog = it },
            stringResource(id = R.string.exit),
            stringResource(id = R.string.logout_confirm),
            positiveClickListener = {
                viewModel.logout(context) { onLogout() }
            }
        )
    }

    // Tapping the phone row opens this explanation dialog rather than an editor. Its confirm
    // button opens one of two bot links with ACTION_VIEW, chosen by ApiService.isClient, using the
    // composition's context to start the activity.
    showPhoneDialog?.let { show->

        SimpleAlertDialog(
            show, { showPhoneDialog = it },
            stringResource(id = R.string.phone),
            stringResource(id = R.string.phone_change_explain),
            confirmText = stringResource(id = R.string.appeal),
            positiveClickListener = {
                val bot = if (ApiService.isClient.not()) "https://t.me/example_worker_bot" else "https://t.me/example_customer_bot"
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(bot))
                context.startActivity(browserIntent)

            }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ProfileBackground)
    ) {
        // Shared by the avatar row below. The vertical value of 0 keeps only the side padding.
        val horizontalOffsetModifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
        // This spacer pushes the toolbar below the system status bar. It inherits
        // ProfileBackground from the column, so it blends with the toolbar.
        Spacer(modifier = Modifier.statusBarsPadding())
        Toolbar(
            title = stringResource(R.string.my_profile),
            backgroundColor = ProfileBackground,
            secondRightIcon = R.drawable.icon_notification,
            secondRightClickListener = { onNotification() },
            badgeCounter = unreadCount.value
        )
        // Only this inner column scrolls. The toolbar above it stays fixed.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // The whole about block opens the editor through onEditClick. The avatar has its own
            // clickable, which takes taps on the photo, so tapping the avatar opens the camera
            // sheet instead.
            CardSurfaceView(radius = 20.dp) {
                // About
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 21.dp)
                        .clickable { onEditClick() }
                ) {
                    Row(
                        modifier = horizontalOffsetModifier.fillMaxWidth()
                    ) {
                        // user is null until the profile loads. Every read uses safe calls and
                        // falls back to the placeholder image, the name hint and the current date.
                        val user = state.value
                        BaseImage(
                            url = user?.avatarUrl,
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .size(80.dp)
                                .clip(CircleShape)
                                .avatarBorder()
                                .clickable {
                                    // The sheet animation is launched asynchronously, so onPhoto
                                    // runs immediately instead of waiting for the sheet to finish
                                    // opening.
                                    coroutineScope.launch { cameraDialogState.show() }
                                    onPhoto()
                                },
                            placeholder = R.drawable.ic_placeholder_user_80,
                        )
                        Spacer(Modifier.width(12.dp))
                        Column(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(top = 16.dp)
                        ) {
                            // A null name shows the your_name hint. Both null and empty names are
                            // drawn in the secondary label colour.
                            Text(
                                text = user?.name ?: stringResource(id = R.string.your_name),
                                color = if (user?.name.isNullOrEmpty()) MaterialTheme.colors.labelSecondary
                                else MaterialTheme.colors.onBackground,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // The star row appears only when a rating object exists. The average
                            // is shown through toString, so 4.5 renders as "4.5".
                            if (user?.rating != null) {
                                Spacer(modifier = Modifier.height(3.dp))
                                Row {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_star_20),
                                        contentDescription = null
                                    )
                                    Spacer(Modifier.width(4.dp))
                                    Text(
                                        text = user.rating?.avg.toString(),
                                        color = MaterialTheme.colors.onBackground,
                                        fontSize = 15.sp
                                    )

                                }
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            Row {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_calendar_20),
                                    contentDescription = null,
                                    tint = MaterialTheme.colors.surfaceVariant
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                // Only the year is formatted. For example, a createdAt in 2021
                                // yields "2021", which is inserted into on_service_since. Without
                                // createdAt the current year is shown. The fixed English-language
                                // locale keeps the digits Latin whatever the device language is.
                                val simpleDateFormat = SimpleDateFormat("yyyy", Locale.CANADA)
                                val date = user?.createdAt ?: Date()
                                Text(
                                    text = stringResource(
                                        id = R.string.on_service_since,
                                        simpleDateFormat.format(date)
                                    ),
                                    color = MaterialTheme.colors.labelSecondary,
                                    fontSize = 15.sp
                                )


                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(7.dp))
                    // The same empty-or-null test as needRemoveItem on CameraDialog, so the hint
                    // shows exactly when there is no photo to delete.
                    if (state.value?.avatarUrl.isNullOrEmpty()) {
                        // no photo
                        Row {
                            Spacer(modifier = Modifier.width(57.dp))
                            Image(
                                painter = painterResource(id = R.drawable.ic_arrow_double),
                                contentDescription = "",
                                modifier = Modifier.rotate(3f)
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            Text(
                                text = stringResource(id = R.string.no_photo_placeholder),
                                modifier = Modifier.padding(top = 8.dp, end = 16.dp),
                                fontSize = 12.sp,
                                color = MaterialTheme.colors.onBackground
                            )
                        }
                    }
                }
            }
            // Contact card. The phone row only raises showPhoneDialog. A null phone shows no value
            // text, while email and city fall back to the not_set string.
            CardSurfaceView {
                Column {
                    ProfileItem(
                        icon = R.drawable.ic_settings_phone, title = stringResource(id = R.string.phone)
                    ,value = state.value?.formattedPhone
                    ) {
                        showPhoneDialog = true
                   }

                    Separator(startIndent = 60.dp)

                    ProfileItem(
                        icon = R.drawable.ic_settings_email,
                        title = stringResource(id = R.string.email),
                        value = state.value?.email ?: stringResource(id = R.string.not_set)
                    ) {
                        onEmail()
                    }
                    Separator(startIndent = 60.dp)
                    ProfileItem(
                        icon = R.drawable.ic_settings_city,
                        title = stringResource(id = R.string.city),
                        value = state.value?.city?.let { it.name }
                            ?: stringResource(id = R.string.not_set)
                    ) {
                        onCity()
                    }
                    Separator(startIndent = 60.dp)
                    ProfileItem(
                        icon = R.drawable.ic_how_it_works, title = stringResource(id = R.string.how_it_works_action)
                    ) {
                        // ProfileScreenOpenVideo(context) returns a function, which is invoked at
                        // once with (). The market, support and share rows below use the same
                        // pattern.
                        ProfileScreenOpenVideo(context)()
                    }

                }
            }

            CardSurfaceView {
                Column {
                    ProfileItem(
                        icon = R.drawable.ic_settings_star,
                        title = stringResource(id = R.string.rate_app)
                    ) {
                        ProfileScreenOpenMarket(context)()
                    }
                    Separator(startIndent = 60.dp)
                    ProfileItem(
                        icon = R.drawable.ic_settings_support,
                        title = stringResource(id = R.string.write_to_support)
                    ) {
                        ProfileScreenOpenBotChat(context)()
                    }

                    Separator(startIndent = 60.dp)

                    ProfileItem(
                        icon = R.drawable.ic_link,
                        title = stringResource(id = R.string.share_app)
                    ) {
                        ProfileScreenShare(context, shareText)()
                    }

                    Separator(startIndent = 60.dp)
                    ProfileItem(
                        icon = R.drawable.ic_settings_about,
                        title = stringResource(id = R.string.about)
                    ) {
                        onAbout()
                    }
                }
            }
            // Closing the banner goes through viewModel.hideWorkerLabel. The banner disappears
            // only once the needWorkerLabel flow emits false.
            if (needWorkerLabel.value) {
                BecomeMasterView(
                    onBecomeWorker,
                    onClose = { viewModel.hideWorkerLabel(context)}
                )
            }
            // This button only raises the confirmation flag. The logout itself runs from the
            // dialog's positive action.
            BaseButton(
                text = stringResource(id = R.string.logout),
                onClick = { showDialog = true },
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                backgroundColor = MaterialTheme.colors.background,
                textColor = MaterialTheme.colors.error,
                fontWeight = FontWeight.Normal
            )
        }
    }

    // Composed after the Column so it draws over the screen, using the same sheet state and scope
    // that the avatar tap uses to show it. The delete option is offered only when an avatar URL
    // exists. Removal and a successful pick go to deleteAvatar and updateAvatarImage on the view
    // model.
    CameraDialog(
        needRemoveItem = !state.value?.avatarUrl.isNullOrEmpty(),
        removeClickListener = { viewModel.deleteAvatar() },
        successListener = { viewModel.updateAvatarImage(it) },
        sheetState = cameraDialogState,
        scope = coroutineScope,
        viewModel = viewModel
    )
}
