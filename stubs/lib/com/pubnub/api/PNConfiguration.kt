// Stand-in for PubNub's Kotlin SDK (not served by any registry here), written from the app's calls:
// the client's settings. origin names the PubNub service (host:port or a base URL); unless the app
// sets it, it comes from the Java system property pubnub.origin (the service stand-in in
// stubs/servers/standin prints it). The keys are recorded only: the stand-in service has one key space.
package com.pubnub.api

import com.pubnub.api.enums.PNReconnectionPolicy

class PNConfiguration(val userId: String) {
    var publishKey = ""
    var subscribeKey = ""
    var reconnectionPolicy = PNReconnectionPolicy.NONE
    var origin: String = System.getProperty("pubnub.origin").orEmpty()
}
