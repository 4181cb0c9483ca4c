package app

/**
 * App-wide switches. sessionEnabled turns on the mini app browser's debug logging (WebLogger
 * calls of its WebView clients); it is off unless the app turns it on.
 */
object AppSettings {

    @JvmStatic
    @Volatile
    var sessionEnabled: Boolean = false
}
