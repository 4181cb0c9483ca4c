package com.vk.auth.enterphone.choosecountry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A country of the phone-number chooser: [id] is its id in VK's country list, [callingCode] the
 * phone prefix without "+" (e.g. "7"), [shortName] the two-letter ISO code and [name] the
 * display name.
 */
@Parcelize
data class Country(
    val id: Int,
    val callingCode: String,
    val shortName: String,
    val name: String
) : Parcelable
