/*
 * Renders an about screen with a toolbar and back action, logos, a role label and version text, an
 * update-check button, and a list of tappable rows that each open a document in a web browser. The
 * update button hands the press to checkGoogleUpdate, whose result callback first ends the
 * button's progress and then either shows a toast or opens a store listing. The click handlers
 * read a context captured once during composition.
 */
package ru.brisarex.dbz.ui.screen.profile

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.network.ApiService
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.ui.theme.getLabelSecondary
import ru.brisarex.dbz.utils.CheckUpdateResult
import ru.brisarex.dbz.utils.checkGoogleUpdate
import ru.brisarex.dbz.utils.extensions.openWebBrowser
import ru.brisarex.dbz.utils.noRippleClickable
import ru.brisarex.dbz.utils.openAppInMarket

/**
 * The activity is passed to checkGoogleUpdate and used for the toasts. The defaults let a caller
 * supply only the activity, which gives the back action no effect, the version "1.0" and the
 * client label.
 */
@Composable
fun AboutScreen(
    activity: Activity,
    backClickListener: () -> Unit = {},
    versionName: String = "1.0",
    isClient: Boolean = true
) {
    // CompositionLocal.current can only be read during composition, so the context is captured
    // here for use inside the click lambdas below.
    val context = LocalContext.current

    // systemBarsPadding keeps the toolbar and content clear of the status and navigation bars.
    Column(
        Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        Toolbar(
            title = stringResource(R.string.about),
            backClickListener = backClickListener
        )
        // Because the toolbar comes first, this fillMaxSize column takes the space left below it
        // and centres its children vertically within that space.
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both images pass a null contentDescription, so accessibility services treat them as
            // decorative.
            Image(painter = painterResource(R.drawable.ic_logo_big), contentDescription = null)
            Image(
                painter = painterResource(R.drawable.ic_dbz),
                contentDescription = null,
                modifier = Modifier.padding(top = 24.dp)
            )
            // A true isClient shows the for_client string, and false shows for_master.
            Text(
                text = stringResource(if (isClient) R.string.for_client else R.string.for_master),
                modifier = Modifier.padding(top = 17.dp),
                color = MaterialTheme.colors.onBackground,
                fontSize = 17.sp
            )
            // versionName fills the v_template format argument. With the default, the string
            // receives "1.0".
            Text(
                text = stringResource(R.string.v_template, versionName),
                modifier = Modifier.padding(top = 32.dp),
                color = MaterialTheme.colors.getLabelSecondary(),
                fontSize = 17.sp
            )
            // ButtonWithProgress gives onClick an endProgress callback, and the button's progress
            // state ends only when that callback runs.
            ButtonWithProgress(
                text = stringResource(R.string.check_updates),
                onClick = { endProgress ->
                    checkGoogleUpdate(activity) {
                        // endProgress runs before the branch on the result, so progress stops for
                        // every outcome, including a result that leaves the screen for the store.
                        endProgress()
                        when (it) {
                            // Both FAIL and NO_NEED_TO_UPDATE only inform the user with a long
                            // toast. Each uses the activity as its context, not the composition
                            // context.
                            CheckUpdateResult.FAIL -> {
                                Toast.makeText(
                                    activity,
                                    R.string.check_update_fail,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }

                            CheckUpdateResult.NO_NEED_TO_UPDATE -> {
                                Toast.makeText(
                                    activity,
                                    R.string.no_need_update,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }

                            // The store package is chosen from ApiService.isClient, not from this
                            // screen's isClient parameter. True opens the client package and false
                            // opens the worker package.
                            CheckUpdateResult.HAVE_UPDATE -> {
                                if (ApiService.isClient) {
                                    context.openAppInMarket("info.dombezzabot.client")
                                } else {
                                    context.openAppInMarket("info.dombezzabot.worker")
                                }
                            }
                        }
                    }
                },
                modifier = Modifier.padding(top = 50.dp)
            )
            // The rows share a 24dp horizontal inset. The first row sits 50dp below the update
            // button, and each later row sits 16dp below the Separator before it.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                // Each row runs openWebBrowser on the captured context with a fixed address when
                // it is tapped.
                Text(
                    text = stringResource(R.string.about_item1),
                    modifier = Modifier
                        .padding(top = 50.dp)
                        .noRippleClickable {
                            context.openWebBrowser(
                                "https://files.example/i/document1"
                            )
                        },
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 17.sp
                )
                // A Separator sits between each pair of rows, padded 16dp below the text above it.
                Separator(modifier = Modifier.padding(top = 16.dp))
                // This row and the next pass the same address to openWebBrowser.
                Text(
                    text = stringResource(R.string.about_item2),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .noRippleClickable {
                            context.openWebBrowser(
                                "https://files.example/i/document2"
                            )
                        },
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 17.sp
                )
                Separator(modifier = Modifier.padding(top = 16.dp))
                Text(
                    text = stringResource(R.string.about_item3),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .noRippleClickable {
                            context.openWebBrowser(
                                "https://files.example/i/document2"
                            )
                        },
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 17.sp
                )
                Separator(modifier = Modifier.padding(top = 16.dp))
                Text(
                    text = stringResource(R.string.about_item4),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .noRippleClickable {
                            context.openWebBrowser(
                                "https://files.example/i/document3"
                            )
                        },
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 17.sp
                )
                Separator(modifier = Modifier.padding(top = 16.dp))
                // The fifth row is the last one, and no Separator follows it.
                Text(
                    text = stringResource(R.string.about_item5),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .noRippleClickable {
                            context.openWebBrowser(
                                "https://files.example/i/document4"
                            )
                        },
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 17.sp
                )
            }
        }

    }
}
