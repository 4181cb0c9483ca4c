package com.yandex.varioqub.config.internal

import com.google.android.gms.internal.measurement.zzaq
import com.google.android.gms.internal.measurement.zzbm
import com.google.android.gms.internal.measurement.zzh

/**
 * Идентификаторы для analytics adapter пользователя.
 *
 * @param userId идентификатор пользователя.
 * @param deviceId идентификатор устройства, приложения.
 */
class Identifiers : zzbm {
    /**
     * Holds a String or a zzh depending on the constructor; zza casts to zzh, so it needs the zzh
     * constructor or throws ClassCastException.
     */
    val deviceId: Any
    val userId: String

    constructor(userId: String, deviceId: String) {
        this.userId = userId
        this.deviceId = deviceId
    }

    constructor(deviceId: zzh, userId: String) {
        this.deviceId = deviceId
        this.userId = userId
    }

    // Derives a new zzh from the held one, sets userId to the value and flags it in zzd.
    override fun zza(value: zzaq): zzh {
        val result = (deviceId as zzh).zza()
        result.zza(userId, value)
        result.zzd.put(userId, true)
        return result
    }
}
