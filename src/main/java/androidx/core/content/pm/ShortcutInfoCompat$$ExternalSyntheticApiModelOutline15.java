/*
 * Forwards an int rank to ShortcutInfo.Builder.setRank, with no range check before the call.
 */
package androidx.core.content.pm;

import android.content.pm.ShortcutInfo;

public final class ShortcutInfoCompat$$ExternalSyntheticApiModelOutline15 {
    public static void m(ShortcutInfo.Builder builder, int rank) {
        builder.setRank(rank);
    }
}
