// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// a history window: messages older than start and not older than end (timetokens), at most limit.
package com.pubnub.api.models.consumer

class PNBoundedPage(val start: Long? = null, val end: Long? = null, val limit: Int? = null)
