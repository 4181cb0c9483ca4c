package com.vk.signtoken;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAnonymousTokenSigningProvider extends IInterface {

    public abstract class Stub extends Binder implements IAnonymousTokenSigningProvider {

        public static final class AnonymousTokenSigningProxy implements IAnonymousTokenSigningProvider {

            /**
             * The IBinder object that connects the IAnonymousTokenSigningProvider AIDL with the service that implements this AIDL.
             */
            public final IBinder binder;

            public AnonymousTokenSigningProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }

            @Override
            public final Bundle signAnonymousToken(String usefulBundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor must match the one the service enforces, or the call is
                    // rejected.
                    data.writeInterfaceToken("com.vk.signtoken.IAnonymousTokenSigningProvider");
                    data.writeString(usefulBundle);
                    // Code 1 selects signAnonymousToken, and flag 0 makes the call block until the
                    // service replies.
                    this.binder.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote, before the result is read.
                    reply.readException();
                    // A leading zero int means the service returned a null Bundle.
                    return reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both parcels are recycled even when transact or reading throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * The local implementation when the binder lives in this process, else a proxy to it.
         */
        public static IAnonymousTokenSigningProvider asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface("com.vk.signtoken.IAnonymousTokenSigningProvider");
            if (local instanceof IAnonymousTokenSigningProvider) return (IAnonymousTokenSigningProvider) local;
            return new AnonymousTokenSigningProxy(obj);
        }
    }

    /**
     * The method exposing the functionality of IAnonymousTokenSigningProvider to its clients
     *
     * @param arg :The string sent to the signing service
     * @return :Returns the signed anonymous token
     * @throws RemoteException :May throws an exception
     */
    Bundle signAnonymousToken(String arg) throws RemoteException;
}
