/*
 * Acts as a Task continuation that filters result Bundles, and as a static registry of bridge
 * implementations held in lateinit companion properties. Each property must be assigned before it
 * is read, or Kotlin throws UninitializedPropertyAccessException. The companion also offers
 * helpers: merging two annotation sets, reading this app's PackageInfo from the context held in
 * zzai, a tap-and-pay init that only logs, and decoding a little-endian 16-bit value. zza()
 * returns zze() of the zznh held in zzne.zza. Two separate instances are exposed as INSTANCE and
 * SECONDARY_INSTANCE.
 */
package superapp

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.google.android.gms.common.internal.zao
import com.google.android.gms.internal.measurement.zzne
import com.google.android.gms.internal.measurement.zznh
import com.google.android.gms.measurement.internal.zzai
import com.google.android.gms.measurement.internal.zzfg
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.vk.superapp.bridges.DefaultSuperappApiBridge
import com.vk.superapp.bridges.SuperappAccountManagerBridge
import com.vk.superapp.bridges.SuperappAdBridge
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.SuperappAuthBridge
import com.vk.superapp.bridges.SuperappLinksBridge
import com.vk.superapp.bridges.SuperappLocationBridge
import com.vk.superapp.bridges.SuperappPurchasesBridge
import com.vk.superapp.bridges.SuperappShortcutBridge
import com.vk.superapp.bridges.SuperappUiDesignBridge
import com.vk.superapp.bridges.SuperappUiImageBridge
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.internal.SuperappInternalUiBridge
import com.vk.superapp.core.utils.WebLogger
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations

class SuperappBridgeRegistry : SuccessContinuation<Bundle?, Bundle?>, zzfg {

    // Bundles coming from the messenger are dropped and replaced by an empty result
    override fun then(bundle: Bundle?): Task<Bundle?> =
        if (bundle != null && bundle.containsKey("google.messenger")) {
            // A bundle with the google.messenger key resolves to an already completed Task holding
            // null. Every other input, including a null bundle, passes through unchanged.
            Tasks.forResult(null)
        } else {
            Tasks.forResult(bundle)
        }

    override fun zza(): Any? = (zzne.zza.get() as zznh).zze()

    companion object {
        // Because each registry property is lateinit, reading one before it is assigned throws.
        // @JvmStatic gives Java callers static getters and setters.
        @JvmStatic
        lateinit var superappAccountManagerBridge: SuperappAccountManagerBridge

        @JvmStatic
        lateinit var superappAdBridge: SuperappAdBridge

        @JvmStatic
        lateinit var superappAnalytics: SuperappAnalyticsBridge

        @JvmStatic
        lateinit var superappApi: DefaultSuperappApiBridge

        @JvmStatic
        lateinit var superappAuth: SuperappAuthBridge

        // Typed as SuperappBridgeRegistry itself, so it accepts an instance such as INSTANCE or
        // SECONDARY_INSTANCE.
        @JvmStatic
        lateinit var superappGooglePayTapAndPayBridge: SuperappBridgeRegistry

        @JvmStatic
        lateinit var superappGooglePayTransactionsBridge: GooglePayTransactionsBridge

        @JvmStatic
        lateinit var superappImage: SuperappUiImageBridge

        @JvmStatic
        lateinit var superappInternalUi: SuperappInternalUiBridge

        @JvmStatic
        lateinit var superappLinksBridge: SuperappLinksBridge

        @JvmStatic
        lateinit var superappLocationBridge: SuperappLocationBridge

        @JvmStatic
        lateinit var superappPurchasesBridge: SuperappPurchasesBridge

        @JvmStatic
        lateinit var superappShortcutBridge: SuperappShortcutBridge

        @JvmStatic
        lateinit var superappSvgQrBridge: zao

        @JvmStatic
        lateinit var superappUi: SuperappUiDesignBridge

        @JvmStatic
        lateinit var superappUiRouter: SuperappUiRouterBridge

        @JvmField
        val INSTANCE = SuperappBridgeRegistry()

        @JvmField
        val SECONDARY_INSTANCE = SuperappBridgeRegistry()

        @JvmStatic
        fun composeAnnotations(first: Annotations, second: Annotations): Annotations =
            when {
                // When one operand is empty the other is returned unchanged, with no wrapper; only
                // two non-empty sets are combined into a CompositeAnnotations.
                first.isEmpty() -> second
                second.isEmpty() -> first
                else -> CompositeAnnotations(first, second)
            }

        @JvmStatic
        fun getPackageInfo(): PackageInfo {
            // When zzai.appContext is null, this throws the same exception type as reading an
            // unset lateinit.
            val context = zzai.appContext
                ?: throw UninitializedPropertyAccessException("lateinit property appContext has not been initialized")

            // API 33 and above takes a PackageInfoFlags object; older levels use the int-flags
            // overload. Both request no extra flags.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0L))
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
        }

        @JvmStatic
        fun initTapAndPayClient(context: Context) {
            // Only writes a debug log line and returns.
            WebLogger.d("DefaultSuperappVkPayBridge.initVkPayClient was called.")
        }

        // Reads an unsigned 16-bit little-endian value starting at offset
        @JvmStatic
        fun readUnsignedShortLittleEndian(offset: Int, bytes: ByteArray): Int {
            // Masking with 0xff undoes sign extension, so the byte -1 becomes 255.
            val low = bytes[offset].toInt() and 0xff
            // The byte at offset+1 is shifted left 8 and ORed with the low byte; for example,
            // bytes 0x34 then 0x12 give 0x1234, which is 4660. offset+1 must lie inside the array,
            // or ArrayIndexOutOfBoundsException is thrown.
            return (bytes[offset + 1].toInt() and 0xff) shl 8 or low
        }
    }
}
