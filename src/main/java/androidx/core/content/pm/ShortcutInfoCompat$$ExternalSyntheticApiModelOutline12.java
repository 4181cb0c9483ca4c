/*
 * Forwards a disabled-message text to a ShortcutInfo.Builder through one static call that returns
 * nothing.
 */
package androidx.core.content.pm;

import android.content.pm.ShortcutInfo;

/**
 * Passes the long-lived flag to ShortcutInfo.Builder.setLongLived, changing the builder in place
 * and returning nothing.
 */
public final class ShortcutInfoCompat$$ExternalSyntheticApiModelOutline12 {
    public static void m(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setDisabledMessage(charSequence);
    }
}
