/*
 * Attaches a PersistableBundle of extras to a ShortcutInfo.Builder through setExtras, changing the
 * builder in place and returning nothing.
 */
package androidx.core.content.pm;

import android.content.pm.ShortcutInfo;
import android.os.PersistableBundle;

public final class ShortcutInfoCompat$$ExternalSyntheticApiModelOutline7 {
    public static void m(ShortcutInfo.Builder builder, PersistableBundle persistableBundle) {
        builder.setExtras(persistableBundle);
    }
}
