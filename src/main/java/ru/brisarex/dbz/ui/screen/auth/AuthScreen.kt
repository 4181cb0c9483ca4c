/*
 * Renders the sign-in screen as a swipeable pager of advantage cards that fills the space above a
 * stack of sign-in buttons at the bottom. AuthScreen sizes the pager from the advantages list and
 * hands each page's item to AdvantageView, which lays a translucent text panel over the item's
 * image. The phone and role-switch buttons forward to caller callbacks, and the phone button
 * reports an analytics event first. The optional VK button logs in through the view model inside a
 * coroutine and then calls onCompleted.
 */
package ru.brisarex.dbz.ui.screen.auth

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.VkAuthData
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.BaseTextButton
import ru.brisarex.dbz.ui.theme.GrayBackground
import ru.brisarex.dbz.ui.widgets.HorizontalPagerIndicator
import ru.brisarex.dbz.utils.AnalyticsManager
import ru.brisarex.dbz.utils.AuthEvent
import ru.brisarex.dbz.viewmodels.AuthViewModel
import ru.brisarex.dbz.vk_auth.VkAuthButton

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AuthScreen(
    authViewModel: AuthViewModel,
    workerClickListener: () -> Unit = {},
    phoneClickListener: () -> Unit = {},
    onCompleted: () -> Unit,
    isWorker: Boolean = false,
    showVkAuth: Boolean = false,
    advantages: List<AuthAdvantage>,
) {
    val coroutineScope = rememberCoroutineScope()
    // The pager reads pageCount through a lambda, so the count follows advantages.size. With an
    // empty list there are no pages, and advantages[page] is only called for indices below that
    // count.
    val pagerState: PagerState = rememberPagerState(pageCount = { advantages.size })
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        Arrangement.Bottom
    ) {
        // weight(1F) gives the pager all the height left over after the spacers, the indicator and
        // the buttons, which Arrangement.Bottom keeps at the bottom of the screen.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
        ) { page: Int ->
            AdvantageView(item = advantages[page])
        }
        Spacer(Modifier.height(8.dp))
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp, bottom = 8.dp),
            activeColor = MaterialTheme.colors.primary,
            inactiveColor = GrayBackground
        )
        Spacer(Modifier.height(8.dp))
        val buttonPhone = stringResource(id = R.string.enter_by_phone)
        // The analytics event is reported before phoneClickListener runs, so it is sent whatever
        // the listener then does.
        BaseButton(
            text = buttonPhone,
            onClick = {
                AnalyticsManager.reportAuthEvent(AuthEvent.STARTED_AUTH_BY_PHONE)
                phoneClickListener()
            }
        )
        Spacer(Modifier.height(8.dp))
        if (showVkAuth) {
            // This button is composed only when showVkAuth is true, so without it the screen
            // offers only the phone and role-switch buttons.
            VkAuthButton(
                onCompleted = { vkAuthData: VkAuthData ->
                    coroutineScope.launch(Dispatchers.Main) {
                        authViewModel.login(vkAuthData.toAuthData())
                        onCompleted()
                    }

                }
            )
        }
        // The label names the other role: a worker sees the client label and anyone else sees the
        // worker label. Either way the click goes to the same workerClickListener.
        val buttonAuth = if (isWorker)
            stringResource(id = R.string.i_am_client)
        else
            stringResource(id = R.string.i_am_worker)

        BaseTextButton(
            text = buttonAuth,
            onClick = workerClickListener
        )
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
fun AdvantageView(item: AuthAdvantage) {
    Box(Modifier.fillMaxWidth()) {
        // FillWidth scales the image to the card's width, and TopCenter alignment keeps the top of
        // a tall image in view.
        Image(
            painter = painterResource(item.image),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth
        )
        // The panel has a fixed height of 145dp and sits over the bottom of the image. Padding is
        // applied before the background, so the 60% white fill is inset 16dp from each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(145.dp)
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp)
                .background(
                    color = Color.White.copy(alpha = 0.6F),
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null or empty mainTitle skips both the text and its 6dp spacer, and a null or
            // empty title is skipped in the same way. The 12dp spacer and the subtitle are always
            // shown.
            item.mainTitle?.let {
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(6.dp))
                }
            }
            item.title?.let {
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            Text(
                text = item.subtitle,
                color = MaterialTheme.colors.onBackground,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
