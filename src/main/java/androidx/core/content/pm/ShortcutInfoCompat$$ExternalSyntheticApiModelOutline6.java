package androidx.core.content.pm;

import android.content.pm.ShortcutInfo;

public final class ShortcutInfoCompat$$ExternalSyntheticApiModelOutline6 {
    /**
     * Forwards the flag unchanged; setLongLived exists only from API 29.
     */
    public static void m(ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }
}
