/*
 * Two static overloads named m each forward one value to a platform builder; the compiler picks
 * one by the first argument's type.
 */
package androidx.core.content.pm;

import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class ShortcutInfoCompat$$ExternalSyntheticApiModelOutline5 {
    /**
     * Taken for a WindowInsets.Builder argument; sets its system gesture insets.
     */
    public static void m(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void m(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }
}
