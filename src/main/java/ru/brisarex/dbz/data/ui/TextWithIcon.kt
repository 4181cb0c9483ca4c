/*
 * Pairs a string resource id with a drawable resource id.
 */
package ru.brisarex.dbz.data.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TextWithIcon(
    @StringRes val text: Int,
    @DrawableRes val icon: Int)
