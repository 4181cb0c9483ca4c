/*
 * Passes a raw Set of categories to ShortcutInfo.Builder.setCategories, with no copying or element
 * checks done here.
 */
package androidx.core.content.pm;

import android.content.pm.ShortcutInfo;

import java.util.Set;

public final class ShortcutInfoCompat$$ExternalSyntheticApiModelOutline14 {
    public static void m(ShortcutInfo.Builder builder, Set set) {
        builder.setCategories(set);
    }
}
