/*
 * Declares a Binder interface with one call, send, which passes a Bundle to another process and
 * gets an int back. asInterface turns an IBinder into this interface. A binder in the same process
 * is returned as its local object, and any other binder is wrapped in a proxy that marshals the
 * call into a Parcel transaction. A static default implementation can take over when the remote
 * side does not handle the transaction.
 */
package receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {

    int send(Bundle bundle) throws RemoteException;

    //---------------------------------------------------------------------------------------------
    // region [Stub]
    //---------------------------------------------------------------------------------------------

    abstract class ReceiverServiceStub extends Binder implements IReceiverService {

        public static IReceiverService asInterface(IBinder iBinder) {
            // A null binder gives null instead of a proxy.
            if (iBinder == null) {
                return null;
            }

            // queryLocalInterface returns the local object only for a binder in this process
            // registered under the same descriptor; any other binder gets a proxy.
            IInterface iInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iInterface instanceof IReceiverService) {
                return (IReceiverService) iInterface;
            }

            return new ReceiverServiceProxy(iBinder);
        }

        public static IReceiverService getDefaultImpl() {
            return ReceiverServiceProxy.defaultImpl;
        }


        //-----------------------------------------------------------------------------------------
        // region [Proxy]
        //-----------------------------------------------------------------------------------------

        private static class ReceiverServiceProxy implements IReceiverService {

            /**
             * Static and shared by all proxies; getDefaultImpl reads it.
             */
            public static IReceiverService defaultImpl;

            private IBinder remote;

            ReceiverServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int send(Bundle bundle) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, including when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // By the AIDL convention the receiving side checks this token, so it must be
                    // the same descriptor used in asInterface.
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // A 1 or 0 flag before the bundle tells the receiving side whether a bundle
                    // follows. A null bundle is sent as a single 0.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Fall back to the default implementation when the remote side does not handle the call
                    if (!remote.transact(1, data, reply, 0) && ReceiverServiceStub.getDefaultImpl() != null) {
                        return ReceiverServiceStub.getDefaultImpl().send(bundle);
                    }

                    // Rethrows an exception the remote side wrote into the reply, before the int
                    // result is read.
                    reply.readException();

                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        // endregion
        //-----------------------------------------------------------------------------------------

    }

    // endregion
    //---------------------------------------------------------------------------------------------

}
