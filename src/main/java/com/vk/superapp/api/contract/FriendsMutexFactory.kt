/*
 * Each call builds a new zzfx around a new MutexKt, so no instance is shared between calls.
 */
package com.vk.superapp.api.contract

import com.google.android.gms.internal.measurement.zzfx
import kotlinx.coroutines.sync.MutexKt

object FriendsMutexFactory : () -> zzfx {
    override fun invoke(): zzfx = zzfx(MutexKt())
}
