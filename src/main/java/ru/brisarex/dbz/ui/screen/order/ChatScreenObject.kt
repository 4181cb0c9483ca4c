/*
 * Singleton reporting an empty set of descendant request managers to Glide, holding one static
 * registration flag and forwarding zza() to zzpx.zza.
 */
package ru.brisarex.dbz.ui.screen.order

import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.google.android.gms.internal.measurement.zzpw
import com.google.android.gms.internal.measurement.zzpx
import com.google.android.gms.measurement.internal.zzfg

object ChatScreenObject : RequestManagerTreeNode, zzfg {

    @JvmField
    var localBroadcastManagerRegistered: Boolean = false

    override fun getDescendants(): Set<RequestManager> {
        return emptySet()
    }

    override fun zza(): Any? {
        // The cast throws ClassCastException if the held value is not a zzpw.
        return (zzpx.zza.get() as zzpw).zza()
    }
}
