/*
 * Renders a screen that points the user to the companion app. isClient chooses the illustration,
 * headline and subtitle packed into an AuthAdvantage, the toolbar title, and which package the
 * store badge opens. WorkAdvantageView draws that AuthAdvantage as a centered column, and the
 * badge fills the height left below it. The close icon calls backClickListener.
 */
package ru.brisarex.dbz.ui.screen.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.utils.openAppInMarket
import ru.brisarex.dbz.viewmodels.AreYouWorkerViewModel

@Composable
fun AreYouWorkerScreen(
    areYouWorkerViewModel: AreYouWorkerViewModel,
    backClickListener: () -> Unit = {},
    isClient: Boolean = false
) {
    rememberCoroutineScope()

    // mainTitle is null here, so WorkAdvantageView shows only the title heading; for example,
    // isClient = true gives the change-worker picture with the become-specialist texts.
    val workFlows = AuthAdvantage(
        image = if (isClient) R.drawable.pic_app_change_worker else R.drawable.pic_about_us_header,
        title = stringResource(if (isClient) R.string.become_specialist else R.string.solve_your_problem),
        subtitle = stringResource(
            if (isClient) R.string.become_specialist_subtitle else R.string.become_client_subtitle
        ),
        mainTitle = null,
    )

    // systemBarsPadding keeps the toolbar and the badge out from under the status and navigation
    // bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        Toolbar(
            title = stringResource(
                if (isClient) R.string.for_masters else R.string.for_clients,
            ),
            rightIcon = R.drawable.outline_close_24,
            rightClickListener = backClickListener,
        )

        WorkAdvantageView(workFlows)

        // weight(1f) gives this Box all the height that the toolbar and advantage block leave, so
        // the badge centers in that leftover space rather than on the whole screen.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        ) {
            // Read here in composable scope because the clickable lambda is not composable and
            // cannot read CompositionLocals.
            val context = LocalContext.current

            Image(
                painter = painterResource(id = R.drawable.google_play_badge),
                contentDescription = stringResource(R.string.google_play_attribution),
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickable {
                        // Opens the other side's app: clients are sent to the worker package, and
                        // workers to the client package.
                        val appId = if (isClient) "info.dombezzabot.worker" else "info.dombezzabot.client"
                        context.openAppInMarket(appId)
                    },
            )
        }
    }
}

/**
 * The default argument lets the preview render placeholder texts without a caller.
 */
@Preview
@Composable
fun WorkAdvantageView(
    item: AuthAdvantage = AuthAdvantage(
        mainTitle = "MainTitle",
        image = 0,
        title = "Title",
        subtitle = "Subtitle"
    ),
) {
    // Items stack from the top and center horizontally inside 16dp side padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = item.image),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(28.dp))

        // mainTitle and title are each drawn only when non-null, in the same 24sp bold style; the
        // 24dp spacer below stays even when both are null.
        item.mainTitle?.let { mainTitle ->
            Text(
                text = mainTitle,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onBackground,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }

        item.title?.let { title ->
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onBackground,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))

        // subtitle is non-null, so this text always renders.
        Text(
            text = item.subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onBackground,
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
        )
    }
}
