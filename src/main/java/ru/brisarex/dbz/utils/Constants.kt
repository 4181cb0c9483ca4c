/*
 * Holds shared constants: a support chat link picked by ApiService.isClient, and a JSON media type
 * built lazily on first use.
 */
package ru.brisarex.dbz.utils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import ru.brisarex.dbz.network.ApiService

object Constants {

    /**
     * Read once when Constants is first loaded, so later changes to ApiService.isClient don't
     * change it.
     */
    val supportLink = if (!ApiService.isClient) {
        "https://t.me/example_helpdesk_one"
    } else {
        "https://t.me/example_helpdesk_two"
    }

    val MEDIA_TYPE_JSON: MediaType by lazy { "application/json".toMediaType() }
}
