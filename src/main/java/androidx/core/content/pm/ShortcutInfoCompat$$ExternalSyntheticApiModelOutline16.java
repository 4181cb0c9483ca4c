/*
 * Hands a Person array to ShortcutInfo.Builder.setPersons unchanged, so the caller's array
 * reference reaches the builder.
 */
package androidx.core.content.pm;

import android.app.Person;
import android.content.pm.ShortcutInfo;

public final class ShortcutInfoCompat$$ExternalSyntheticApiModelOutline16 {
    public static void m(ShortcutInfo.Builder builder, Person[] personArr) {
        builder.setPersons(personArr);
    }
}
