/*
 * Shows swipeable full-screen photo viewers on a black background. Three pager screens cover
 * remote images, locally stored order pictures and a user's portfolio, and each is paired with a
 * single-page composable that draws one picture. Each pager keeps one isFullscreen flag shared by
 * all its pages, and tapping a picture flips it, which hides the toolbar and any overlay. On entry
 * each pager paints the status and navigation bars black and passes the system UI controller to a
 * companion effect function, whose result becomes the dispose handler. The portfolio screen also
 * loads pictures from ProfileViewModel and opens an action sheet whose items depend on whether the
 * viewer owns the profile.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import info.dombezzabot.client.R
import java.io.File
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.Picture
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.data.models.response.Image
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.base.ModalBottomSheetChooseItem
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * Draws one remote image scaled to fit. The click handler flips the caller's isFullscreen flag, so
 * a tap on any page changes the chrome for the whole pager.
 */
@Composable
fun ImageScreen(
    picture: Image,
    isFullscreen: MutableState<Boolean>
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        BaseImage(
            url = picture.url,
            modifier = Modifier
                .fillMaxSize()
                .clickable { isFullscreen.value = !isFullscreen.value },
            isRound = false,
            scaleType = ContentScale.Fit,
        )
        // The dark bottom strip is composed only while fullscreen mode is off.
        if (isFullscreen.value.not()) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.8f))
                    .padding(16.dp)
                    .align(Alignment.BottomCenter)
            ) {
            }
        }
    }
}


/**
 * Pager over remote images that opens at startIndex, with a close icon that calls onBack.
 */
@ExperimentalMaterialApi
@Composable
fun ImagesScreen(
    pictures: List<Image>,
    startIndex: Int = 0,
    onBack: () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    // The page count is read through a lambda, so the pager follows changes in the list size.
    // startIndex is used only when the pager state is first created.
    val pagerState = rememberPagerState(startIndex) { pictures.size }

    // The title arguments are one-based: on page index 2 of 5 pictures, the template receives 3
    // and 5.
    val toolbarTitle = stringResource(
        R.string.photo_template,
        pagerState.currentPage + 1, pictures.size
    )

    // One flag serves the whole pager and is remembered across recompositions, so fullscreen mode
    // stays on while swiping between pages.
    val isFullscreen = remember { mutableStateOf(false) }
    val systemUiColor = Color.Black

    // Held in remembered state, so the same padding modifier is reused on each recomposition.
    val systemBarsModifier = remember { mutableStateOf(Modifier.systemBarsPadding()) }

    // Keyed on Unit, so the bar colours are set once when the screen enters composition, not on
    // every recomposition. The block must end in a DisposableEffectResult, which
    // ImagesDisposableEffect supplies and which runs when the screen leaves composition.
    DisposableEffect(Unit) {
        systemUiController.setStatusBarColor(systemUiColor, darkIcons = false)
        systemUiController.setNavigationBarColor(
            systemUiColor,
            darkIcons = false
        )
        ImagesDisposableEffect(systemUiController)
    }

    Column(
        modifier = systemBarsModifier.value
            .fillMaxWidth()
            .background(systemUiColor),
        verticalArrangement = Arrangement.Top
    ) {

        // In fullscreen the toolbar is removed from the column, not just hidden, so the pager
        // moves up into its space.
        if (isFullscreen.value.not()) {
            Toolbar(
                Modifier,
                toolbarTitle,
                false,
                R.drawable.ic_close_24,
                onBack,
                backgroundColor = systemUiColor,
                titleColor = Color.White,
                iconsTint = Color.White
            )
        }

        // getOrNull leaves a page blank instead of throwing when the pager asks for an index that
        // the list no longer has.
        HorizontalPager(
            state = pagerState,
        ) { index ->
            pictures.getOrNull(index)?.let { image ->
                ImageScreen(picture = image, isFullscreen = isFullscreen)
            }
        }
    }
}

/**
 * Shows a portfolio picture. When the picture has a description, it also shows a caption bar with
 * the author's avatar and name.
 */
@Composable
fun PictureScreen(
    picture: Picture,
    user: User,
    isFullscreen: MutableState<Boolean>
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        BaseImage(
            url = picture.url,
            modifier = Modifier
                .fillMaxSize()
                .clickable { isFullscreen.value = !isFullscreen.value },
            isRound = false,
            scaleType = ContentScale.Fit,
        )
        // The caption needs a non-empty description and visible chrome. A null or empty
        // description shows no bar at all, even outside fullscreen.
        if (picture.description.isNullOrEmpty().not() && isFullscreen.value.not()) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.8f))
                    .padding(16.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    BaseImage(
                        url = user.avatarUrl,
                        modifier = Modifier.size(24.dp),
                        placeholder = R.drawable.ic_placeholder_user_24
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                    // A null user name falls back to the generic master string. Long names are cut
                    // to one line with an ellipsis.
                    Text(
                        text = user.name ?: stringResource(R.string.master),
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The enclosing check ensures description is non-null and non-empty here, so this
                // assertion does not throw.
                Text(
                    text = picture.description!!,
                    color = Color.White,
                    fontSize = 15.sp
                )
            }
        }
    }
}

/**
 * Same viewer as ImagesScreen, but for pictures held by BaseOrderViewModel, and it uses its own
 * effect function for cleanup.
 */
@ExperimentalMaterialApi
@Composable
fun PicturesScreen(
    pictures: List<BaseOrderViewModel.Picture>,
    startIndex: Int = 0,
    onBack: () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    val pagerState = rememberPagerState(startIndex) { pictures.size }

    val toolbarTitle = stringResource(
        R.string.photo_template,
        pagerState.currentPage + 1, pictures.size
    )

    val isFullscreen = remember { mutableStateOf(false) }
    val systemUiColor = Color.Black

    val systemBarsModifier = remember { mutableStateOf(Modifier.systemBarsPadding()) }

    DisposableEffect(Unit) {
        systemUiController.setStatusBarColor(systemUiColor, darkIcons = false)
        systemUiController.setNavigationBarColor(
            systemUiColor,
            darkIcons = false
        )
        // The value returned by PicturesDisposableEffect is the dispose handler, run when this
        // screen leaves composition.
        PicturesDisposableEffect(systemUiController)
    }

    Column(
        modifier = systemBarsModifier.value
            .fillMaxWidth()
            .background(systemUiColor),
        verticalArrangement = Arrangement.Top
    ) {

        if (isFullscreen.value.not()) {
            Toolbar(
                Modifier,
                toolbarTitle,
                false,
                R.drawable.ic_close_24,
                onBack,
                backgroundColor = systemUiColor,
                titleColor = Color.White,
                iconsTint = Color.White
            )
        }

        // Each page goes to the overload that takes a BaseOrderViewModel.Picture and no user.
        HorizontalPager(
            state = pagerState,
        ) { index ->
            pictures.getOrNull(index)?.let { image ->
                PictureScreen(picture = image, isFullscreen = isFullscreen)
            }
        }
    }
}

/**
 * Loads the picture from its local path instead of a URL. When localUri is null, both the url and
 * the file passed to BaseImage are null.
 */
@Composable
fun PictureScreen(
    picture: BaseOrderViewModel.Picture,
    isFullscreen: MutableState<Boolean>
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        BaseImage(
            url = null,
            file = picture.localUri?.let { File(it) },
            modifier = Modifier
                .fillMaxSize()
                .clickable { isFullscreen.value = !isFullscreen.value },
            isRound = false,
            scaleType = ContentScale.Fit,
        )
        if (isFullscreen.value.not()) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.8f))
                    .padding(16.dp)
                    .align(Alignment.BottomCenter)
            ) {
            }
        }
    }
}

/**
 * Portfolio viewer for the user held by ProfileViewModel. onEdit and onComplain are called only
 * from the action sheet.
 */
@ExperimentalMaterialApi
@Composable
fun UserPicturesScreen(
    viewModel: ProfileViewModel,
    onBack: () -> Unit,
    onComplain: () -> Unit,
    onEdit: () -> Unit = {},
) {
    val systemUiController = rememberSystemUiController()
    val coroutineScope = rememberCoroutineScope()

    // Both flows are collected as Compose state, so a new user or picture list from the view model
    // recomposes the pager and the title.
    val user by viewModel.user.collectAsState()
    val pictures by viewModel._pictures.collectAsState()
    // selectedPhoto is read on every recomposition, but it affects the pager only when the pager
    // state is first created.
    val startIndex = viewModel.selectedPhoto
    val pagerState = rememberPagerState(startIndex) { pictures.size }

    val toolbarTitle = stringResource(
        R.string.photo_template,
        pagerState.currentPage + 1, pictures.size
    )

    // Fetches once on first composition. The same call is also handed to ResumeHandler below, so
    // the list can be reloaded again through that path.
    LaunchedEffect(Unit) {
        viewModel.fetchImages(false)
    }

    ResumeHandler { viewModel.fetchImages(false) }

    val isFullscreen = remember { mutableStateOf(false) }
    val systemUiColor = Color.Black
    // The sheet starts hidden and is opened only from the toolbar's menu icon.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )

    val systemBarsModifier = remember { mutableStateOf(Modifier.systemBarsPadding()) }

    // Computed once and remembered. A later change to currentUserId or to the stored user id does
    // not switch the menu until this composable is recreated.
    val isOwn = remember { viewModel.currentUserId == Preferences.getUserId() }

    DisposableEffect(Unit) {
        systemUiController.setStatusBarColor(systemUiColor, darkIcons = false)
        systemUiController.setNavigationBarColor(
            systemUiColor,
            darkIcons = false
        )
        UserPicturesDisposableEffect(systemUiController)
    }

    Column(
        modifier = systemBarsModifier.value
            .fillMaxWidth()
            .background(systemUiColor),
        verticalArrangement = Arrangement.Top
    ) {

        if (isFullscreen.value.not()) {
            // Unlike the other viewers, this toolbar gets a second icon, and its click opens the
            // action sheet.
            Toolbar(
                Modifier,
                toolbarTitle,
                false,
                R.drawable.ic_close_24,
                onBack,
                R.drawable.round_more_vert_24, {
                    // show() is a suspending call, so it is launched in the composition's
                    // coroutine scope rather than called directly from the click handler.
                    coroutineScope.launch {
                        state.show()
                    }
                },
                backgroundColor = systemUiColor,
                titleColor = Color.White,
                iconsTint = Color.White
            )
        }

            // The pager is composed only once user is non-null, because each page needs the author
            // for its caption. Until then only the toolbar shows.
            user?.let { user ->
                HorizontalPager(
                    state = pagerState,
                ) { index ->
                    pictures.getOrNull(index)?.let { picture ->
                        PictureScreen(picture = picture, user, isFullscreen = isFullscreen)
                    }
                }
            }
    }

    // Owners get edit and delete at indices 0 and 1, and others get complain at index 0. The click
    // handler below depends on these positions.
    val menu = if (isOwn)
        listOf(
            stringResource(R.string.edit),
            stringResource(R.string.delete_photo)
        )
    else listOf(
        stringResource(R.string.complain),
    )

    // For owners the fifth argument holds index 1, the delete entry. For others it is an empty
    // list.
    ModalBottomSheetChooseItem(
        coroutineScope,
        state,
        menu,
        Modifier.navigationBarsPadding(),
        if (isOwn) listOf(1) else mutableListOf(),
        stringResource(R.string.photography),
        clickListener = { index ->
        if (isOwn) when (index) {
            // Edit fires only when a picture exists at the current page. The inner index shadows
            // the sheet's index parameter.
            0 -> {
                val index = pagerState.currentPage
                pictures.getOrNull(index)?.also {
                    onEdit()
                }
            }
            // Deletion targets the pager's current page position, not a picture id, so it relies
            // on the view model's list having the same order as the pages on screen.
            1 -> if (isOwn) viewModel.deletePortfolioPhoto(pagerState.currentPage) else {
                onComplain()
            }
        } else {
            // For visitors, any item index leads to onComplain.
            onComplain()
        }
    })
}
