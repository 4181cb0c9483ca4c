/*
 * Turns paging, filtering, sorting and count options for a collection request into an immutable
 * string map of query parameters. A key is added only when its option is set.
 */
package com.pubnub.api.endpoints.objects.internal

import com.pubnub.api.models.consumer.objects.PNPage
import com.pubnub.api.models.consumer.objects.PNSortKey

data class ReturningCollection(
    val limit: Int? = null,
    val page: PNPage? = null,
    val filter: String? = null,
    val sort: Collection<PNSortKey> = emptyList(),
    val includeCount: Boolean = false
) {
    internal fun createCollectionQueryParams() = buildMap {
        filter?.let {
            put("filter", filter)
        }

        if (sort.isNotEmpty()) {
            // Keys are joined with commas, each written as field:direction; for example, PNAsc on
            // a then PNDesc on b gives a:asc,b:desc.
            put("sort", sort.joinToString(separator = ",") {
                when (it) {
                    is PNSortKey.PNAsc -> "${it.customFieldName}:asc"
                    is PNSortKey.PNDesc -> "${it.customFieldName}:desc"
                }
            })
        }

        limit?.let {
            put("limit", limit.toString())
        }

        // The count parameter is sent only when true, so its value is always the string true.
        if (includeCount) {
            put("count", includeCount.toString())
        }

        // PNNext sends its hash as start and PNPrev sends its hash as end; a null page adds
        // neither key.
        when (page) {
            is PNPage.PNNext -> put("start", (page as PNPage.PNNext).pageHash)
            is PNPage.PNPrev -> put("end", (page as PNPage.PNPrev).pageHash)
            else -> {
                // nothing
            }
        }
    }.toMap()
}
