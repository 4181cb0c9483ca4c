/*
 * Singleton implementation of zzfg. Its zza returns whatever the zzpk obtained from zzpl.zza.get()
 * yields from its own zza.
 */
package com.vk.stat.time;

import com.google.android.gms.internal.measurement.zzpk;
import com.google.android.gms.internal.measurement.zzpl;
import com.google.android.gms.measurement.internal.zzbi;
import com.google.android.gms.measurement.internal.zzfg;

import java.util.List;

public final class DefaultTimeProvider implements zzfg {
    /**
     * The class holds no fields, so this single shared instance serves every caller.
     */
    public static final DefaultTimeProvider INSTANCE = new DefaultTimeProvider();

    @Override
    public Object zza() {
        List list = zzbi.zzcv_2;
        return ((zzpk) zzpl.zza.get()).zza();
    }
}
