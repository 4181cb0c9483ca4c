/*
 * Writes a Boolean to a Parcel as a presence flag, then 1 or 0.
 */
package app.util;

import android.os.Parcel;

public final class BooleanParcelWriter {

    public static void writeNullableBoolean(Parcel parcel, Boolean bool) {
        parcel.writeInt(1);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }
}
