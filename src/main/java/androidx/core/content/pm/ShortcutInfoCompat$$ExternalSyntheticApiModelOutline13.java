/*
 * Sets the activity component on a ShortcutInfo.Builder by passing the given ComponentName
 * straight to setActivity.
 */
package androidx.core.content.pm;

import android.content.ComponentName;
import android.content.pm.ShortcutInfo;

public final class ShortcutInfoCompat$$ExternalSyntheticApiModelOutline13 {
    public static void m(ShortcutInfo.Builder builder, ComponentName componentName) {
        builder.setActivity(componentName);
    }
}
