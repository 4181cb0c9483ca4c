/*
 * Supplies zzco instances through the zzcs interface and repeats the parcel list-reading step
 * found in ParcelUtils.
 */
package app.util;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.play.core.assetpacks.zzco;
import com.google.android.play.core.internal.zzcs;
import com.vk.core.preference.crypto.AesEncryptionManager;
import com.vk.superapp.sessionmanagment.impl.SessionStatInteractorImpl;
import com.vk.superapp.sessionmanagment.impl.data.source.SessionSQLiteHelper;

import java.util.ArrayList;

public final class SessionProvider implements zzcs {

    public SessionProvider(SessionSQLiteHelper sessionSQLiteHelper, AesEncryptionManager aesEncryptionManager, SessionStatInteractorImpl sessionStatInteractorImpl, SharedPreferences sharedPreferences) {
    }

    /**
     * Deserializes the item at the parcel's current read position, appends it to the list, and
     * returns i + 1 as the next loop index.
     */
    public static int addParcelItem(Parcelable.Creator creator, Parcel parcel, ArrayList arrayList, int i) {
        arrayList.add(creator.createFromParcel(parcel));
        return i + 1;
    }

    @Override
    public Object zza() {
        // Each call builds a new zzco instead of returning a shared one.
        return new zzco();
    }
}
