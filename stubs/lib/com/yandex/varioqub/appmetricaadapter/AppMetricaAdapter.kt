// Stand-in for Varioqub's AppMetrica adapter (com.yandex.varioqub:appmetrica-adapter is not
// served here): it only carries the application context that Varioqub.init is given.
package com.yandex.varioqub.appmetricaadapter

import android.content.Context

class AppMetricaAdapter(context: Context) {
    val context: Context = context.applicationContext ?: context
}
