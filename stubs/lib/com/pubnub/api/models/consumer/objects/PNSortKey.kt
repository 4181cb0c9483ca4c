// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// a sort key of an objects list (ReturningCollection sends it as "field:asc" or "field:desc").
package com.pubnub.api.models.consumer.objects

sealed class PNSortKey {
    class PNAsc(val customFieldName: String) : PNSortKey()
    class PNDesc(val customFieldName: String) : PNSortKey()
}
