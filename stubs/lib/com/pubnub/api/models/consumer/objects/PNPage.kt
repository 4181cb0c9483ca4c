// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// a page of an objects list (ReturningCollection sends its hash as start or end).
package com.pubnub.api.models.consumer.objects

sealed class PNPage {
    class PNNext(val pageHash: String) : PNPage()
    class PNPrev(val pageHash: String) : PNPage()
}
