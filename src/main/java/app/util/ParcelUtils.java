/*
 * Holds two measurement objects created once at class load, plus one step of a loop that reads
 * Parcelable items from a Parcel.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.measurement.zzlo;

import java.util.ArrayList;

public final class ParcelUtils {

    public static final zzll measurementLogger = new zzll();
    public static final zzlo measurementConfig = new zzlo();

    /**
     * Reads one item with the creator, appends it, and returns the next counter value. Callers
     * loop until the counter reaches the count read earlier.
     */
    public static int addParcelItem(Parcelable.Creator creator, Parcel parcel, ArrayList arrayList, int i) {
        arrayList.add(creator.createFromParcel(parcel));
        return i + 1;
    }
}
