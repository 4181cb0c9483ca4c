/*
 * Client side of a Binder interface for silent-auth data. Each proxy call fills a data Parcel with
 * the interface token and its arguments, and makes a blocking transact with its own transaction
 * code. It then rethrows any remote exception through readException before decoding the reply.
 * Both parcels are taken from the pool and returned in a finally block, whether the call succeeds
 * or throws.
 */
package com.vk.silentauth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public interface ISilentAuthInfoProvider extends IInterface {

    public abstract class Stub extends Binder implements ISilentAuthInfoProvider {

        public static final class SilentAuthInfoProxy implements ISilentAuthInfoProvider {

            /**
             * The IBinder object that connects the ISilentAuthInfoProvider AIDL with the service that implements this AIDL.
             */
            public final IBinder binder;

            public SilentAuthInfoProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }

            @Override
            public final ArrayList getSilentAuthInfos(
                    int i,
                    String appName,
                    String packageFingerPrint,
                    String service,
                    String state,
                    String nonce,
                    String statParams
            ) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The receiving side checks this token, so it must match the descriptor string
                    // exactly or the call is refused.
                    data.writeInterfaceToken("com.vk.silentauth.ISilentAuthInfoProvider");
                    data.writeInt(i);
                    data.writeString(appName);
                    data.writeString(packageFingerPrint);
                    data.writeString(service);
                    data.writeString(state);
                    data.writeString(nonce);
                    data.writeString(statParams);
                    // Code 1 selects this method on the remote side, and flag 0 makes the call
                    // synchronous, so it waits for the reply to be filled in.
                    this.binder.transact(1, data, reply, 0);
                    reply.readException();
                    // The reply is decoded as a typed list using SilentAuthInfo.CREATOR, so the
                    // remote side must write items in that format.
                    return reply.createTypedArrayList(SilentAuthInfo.CREATOR);
                } finally {
                    // The parcels are recycled in reverse order of obtaining, in finally, so a
                    // RemoteException from transact does not leak them.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void updateTokenByExtendedHash(Bundle usefulBundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vk.silentauth.ISilentAuthInfoProvider");
                    // Writes 1 as a presence marker ahead of the bundle's contents; the bundle
                    // must be non-null, because writeToParcel is called on it directly.
                    data.writeInt(1);
                    usefulBundle.writeToParcel(data, 0);
                    // Code 2 routes to the token update; the reply carries no value and is read
                    // only for a possible exception.
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    ArrayList getSilentAuthInfos(int i, String appName, String packageFingerPrint, String service, String state, String nonce, String statParams) throws RemoteException;

    void updateTokenByExtendedHash(Bundle bundle) throws RemoteException;
}
