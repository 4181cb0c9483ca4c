/*
 * Lays out a full-width lazy list with 16dp side padding. The first entry is a centered 64dp emoji
 * image followed by a 24dp gap, and after it comes one row per element of
 * orderSuccessfullyCreatedData. lambda-3 joins the other two: lambda-1 becomes the single header
 * item, and lambda-2 draws each indexed row, so the row count always equals the list size.
 */
package ru.garrobex.dbz

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.garrobex.dbz.data.orderSuccessfullyCreatedData
import ru.brisarex.dbz.ui.theme.Primary

val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {

        // contentDescription is null, so accessibility services treat this image as decorative and
        // skip it.
        Image(
            painter = painterResource(
                id = R.drawable.emoji
            ),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .align(alignment = Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * The index comes from items(), and each row reads the same element twice, once for iconId and
 * once for textId. The index must stay below orderSuccessfullyCreatedData.size, which lambda-3
 * ensures by passing that size as the count.
 */
val `lambda-2`: @Composable LazyItemScope.(index: Int) -> Unit =
    { index: Int ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = orderSuccessfullyCreatedData[index].iconId),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Primary
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the text all width left after the 24dp icon and 16dp spacer, so
            // long strings wrap inside the row's padding.
            Text(
                text = stringResource(id = orderSuccessfullyCreatedData[index].textId),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.onBackground,
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            )
        }
    }

val `lambda-3`: @Composable () -> Unit = {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The header is added first, and the items added after it still number from 0, so the
        // header never shifts the data index.
        item(content = `lambda-1`)
        items(orderSuccessfullyCreatedData.size, itemContent = `lambda-2`)
    }
}
