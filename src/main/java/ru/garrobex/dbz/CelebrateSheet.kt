/*
 * Shows a celebration bottom sheet after an order is published, with title and description taken
 * from string resources.
 */
package ru.garrobex.dbz

import android.app.Activity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.widgets.CelebrateBottomSheet

class CelebrateSheet(
    private val activity: Activity,
    private val goBackToOrders: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        entry: NavBackStackEntry,
    ) {
        CelebrateBottomSheet(
            title = stringResource(R.string.order_successful_published_title),
            desc = stringResource(R.string.order_successful_published_desc),
            content = {},
            onOk = InAppReviewRequest(activity, goBackToOrders),
        )
    }
}
