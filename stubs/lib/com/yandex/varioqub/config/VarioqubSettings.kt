// Stand-in for Varioqub's settings (com.yandex.varioqub:config is not served here): only the
// client id (e.g. "appmetrica.<app id>") that Varioqub.init records.
package com.yandex.varioqub.config

class VarioqubSettings private constructor(val clientId: String) {
    class Builder(private val clientId: String) {
        fun build() = VarioqubSettings(clientId)
    }
}
