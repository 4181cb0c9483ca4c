/*
 * Implements zzfg by returning zzw() of the zznh held in zzne.zza. A shared instance is exposed
 * along with two static helpers: a float/int hash combiner, and a ClassLoader extension that looks
 * up a class by name without running its static initializer.
 */
package app.utils

import androidx.compose.animation.`FlingCalculator$FlingInfo$$ExternalSyntheticOutline1`
import com.google.android.gms.internal.measurement.zzne
import com.google.android.gms.internal.measurement.zznh
import com.google.android.gms.measurement.internal.zzfg
import com.vk.superapp.bridges.SuperappLottieBridge

class LottieClassLoaderBridge : zzfg, SuperappLottieBridge {

    override fun zza(): Any? = (zzne.zza.get() as zznh).zzw()

    companion object {
        @JvmField
        val INSTANCE = LottieClassLoaderBridge()

        // Passes 31 as the multiplier to the outline helper, along with the value and the running
        // hash.
        @JvmStatic
        fun hashCombine(value: Float, hash: Int): Int =
            `FlingCalculator$FlingInfo$$ExternalSyntheticOutline1`.m(value, hash, 31)

        /**
         * Loads the class without initializing it.
         *
         * @return The class or null if it can't be found.
         */
        @JvmStatic
        fun ClassLoader.tryLoadClass(fqName: String): Class<*>? {
            return try {
                // Passing initialize=false keeps static initializers from running, so probing for
                // a class has no side effects.
                Class.forName(fqName, false, this)
            } catch (e: ClassNotFoundException) {
                // Only a missing class maps to null; any other throwable from forName propagates.
                null
            }
        }
    }
}
