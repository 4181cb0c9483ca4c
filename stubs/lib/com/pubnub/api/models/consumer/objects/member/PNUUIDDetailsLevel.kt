// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// the user details a member list may include (ReturningUUIDDetailsCustom); no caller picks one, so
// none is listed.
package com.pubnub.api.models.consumer.objects.member

enum class PNUUIDDetailsLevel
