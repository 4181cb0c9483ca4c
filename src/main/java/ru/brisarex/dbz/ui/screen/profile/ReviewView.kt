/*
 * Draws one review card and a rating summary for profile screens. ReviewView stacks a header row
 * of avatar, author name, date and stars over the optional text and a horizontal badge row. Taps
 * on the card and on the avatar go to separate callbacks. ReviewStatisticsView shows the average
 * as a number, a row of stars rounded from it and a pluralized review count. Both read only their
 * arguments and keep no state of their own.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import java.text.SimpleDateFormat
import java.util.Locale
import ru.brisarex.dbz.data.Rating
import ru.brisarex.dbz.data.Review
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.utils.getPluralString

/**
 * One review: author, date, stars (not on an answer), text cut to 3 lines when isShort, badges.
 */
@Composable
fun ReviewView(
    review: Review,
    isShort: Boolean,
    modifier: Modifier = Modifier,
    onClick: (Review) -> Unit = {},
    onUser: (User) -> Unit = ReviewViewUserClickNoOp,
    isAnswer: Boolean = false
) {
    // The caller's modifier comes first, so its padding lies outside the tap area, while clickable
    // before padding(16.dp) makes the whole card, padding included, tappable.
    Column(
        modifier
            .fillMaxWidth()
            .clickable { onClick(review) }
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A tap on the avatar is handled by its own clickable rather than the card's, and does
            // nothing when the review has no user.
            BaseImage(
                url = review.user?.avatarUrl,
                modifier = Modifier
                    .size(40.dp)
                    .clickable { review.user?.let(onUser) },
                placeholder = R.drawable.ic_placeholder_user_80
            )
            Spacer(Modifier.width(12.dp))
            // Weight 1f gives the name and date all width left after the avatar and stars, so a
            // long name is ellipsized instead of pushing the stars out.
            Column(Modifier.weight(1f)) {
                Text(
                    text = review.user?.name ?: "",
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Only the day, month and year are shown; a new formatter is built on each
                // composition.
                Text(
                    text = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(review.createdAt),
                    color = MaterialTheme.colors.labelSecondary,
                    fontSize = 13.sp
                )
            }
            // One star per unit of rate; a rate of 0 or below draws none.
            if (!isAnswer) repeat(review.rate) {
                Image(painter = painterResource(R.drawable.ic_star_16), contentDescription = null)
            }
        }
        // A null text drops the block and its top padding, but an empty string still adds the 8dp
        // gap.
        review.text?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.onBackground,
                fontSize = 15.sp,
                maxLines = if (isShort) 3 else Int.MAX_VALUE,
                overflow = TextOverflow.Ellipsis
            )
        }
        // A null or empty badge list leaves out the row and its top padding.
        review.badges?.takeIf { it.isNotEmpty() }?.let {
            // ReviewBadgeListItem is built with the list and invoked with the item scope and index
            // i.
            LazyRow(Modifier.padding(top = 8.dp)) { items(it.size, itemContent = { i -> ReviewBadgeListItem(it)(this, i) }) }
        }
    }
}

/**
 * The average mark with its stars and the number of reviews.
 */
@Composable
fun ReviewStatisticsView(rating: Rating) {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = rating.avg.toString(),
            color = MaterialTheme.colors.onBackground,
            fontSize = 34.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.width(12.dp))
        Column {
            // Stars are the average rounded half up, so 4.5 draws 5 stars and 4.4 draws 4, while
            // the number beside them shows the unrounded value.
            Row { repeat(Math.round(rating.avg).toInt()) { Image(painterResource(R.drawable.ic_star_20), null) } }
            // The count and three string ids are handed to getPluralString, which picks the word
            // form for that count.
            Text(
                text = getPluralString(rating.count, R.string.review_1, R.string.review_2, R.string.review_5),
                color = MaterialTheme.colors.labelSecondary,
                fontSize = 13.sp
            )
        }
    }
}
