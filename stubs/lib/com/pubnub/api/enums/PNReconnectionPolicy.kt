// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// what the subscribe loop does when a request fails: NONE stops it, EXPONENTIAL retries after 1, 2,
// 4... seconds (at most 32).
package com.pubnub.api.enums

enum class PNReconnectionPolicy {
    NONE,
    EXPONENTIAL
}
