/*
 * Holds process-wide helpers in a companion: a settings flag gating error logs, a two-int Parcel
 * encoding of booleans, and an equality check that tolerates null. zza() returns zzm() of the zznh
 * held in zzne.zza.
 */
package app.utils

import android.os.Parcel
import android.util.Log
import com.google.android.gms.internal.measurement.zzne
import com.google.android.gms.internal.measurement.zznh
import com.google.android.gms.measurement.internal.zzfg

class AppUtils : zzfg {

    override fun zza(): Any? = (zzne.zza.get() as zznh).zzm()

    companion object {
        @JvmField
        var isEnabledBySettings: Boolean = false

        @JvmField
        val INSTANCE = AppUtils()

        @JvmStatic
        fun logError(tag: String, message: String?) {
            // Messages are dropped unless isEnabledBySettings has been set to true.
            if (isEnabledBySettings) Log.e(tag, message, null)
        }

        @JvmStatic
        fun writeBoolean(out: Parcel, value: Boolean?) {
            // Writes a 1 marker before the value, so each boolean takes two ints; for example,
            // true writes 1 then 1.
            out.writeInt(1)
            out.writeInt(if (value!!) 1 else 0)
        }

        // True when both refer to the same object or both are null; otherwise it defers to
        // o1.equals(o2), so a null o1 with a non-null o2 gives false.
        @JvmStatic
        fun compareImmediates(o1: Any?, o2: Any?): Boolean = o1 === o2 || o1?.equals(o2) == true
    }
}
