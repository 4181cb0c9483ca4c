/*
 * Implements zzfg by returning the zzd() result of the zzpd held in zzpa.zza, and holds one shared
 * instance plus a mutable flag as static fields.
 */
package ru.garrobex.dbz.ui.screen

import com.google.android.gms.internal.measurement.zzpa
import com.google.android.gms.internal.measurement.zzpd
import com.google.android.gms.measurement.internal.zzbi
import com.google.android.gms.measurement.internal.zzfg

class MainScreenObject : zzfg {
    override fun zza(): Any? {
        // Reading this field forces zzbi to be initialized first.
        zzbi.zzcv_2
        // Throws if zzpa.zza holds null or anything other than a zzpd.
        return (zzpa.zza.get() as zzpd).zzd()
    }

    companion object {
        @JvmField
        val instance = MainScreenObject()

        @JvmField
        var localBroadcastManagerRegistered = false
    }
}
