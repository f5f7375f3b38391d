/*
 * Binder interface that declares no methods. ConnectInterfaceStub is the local Binder a service
 * can hand out, and asInterface turns a received IBinder back into an IConnectInterface: the local
 * object when both ends are in one process, a ConnectInterfaceProxy when they are not. The binder
 * answers only the descriptor query, so a connection carries no calls beyond being established.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IConnectInterface extends IInterface {
    public abstract static class ConnectInterfaceStub extends Binder implements IConnectInterface {
        private static final String DESCRIPTOR = "com.iflytek.readassistant.dependency.mutiprocess.IConnectInterface";

        /**
         * Construct the stub object and attach it to the interface.
         */
        public ConnectInterfaceStub() {
            // Registering the descriptor is what lets queryLocalInterface find this object from
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IConnectInterface interface,
         * generating a proxy if needed.
         */
        public static IConnectInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Returns the stub itself when the binder lives in this process; otherwise a proxy
            // wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IConnectInterface))) {
                return ((IConnectInterface) iin);
            }
            return new ConnectInterfaceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Process an IPC; only the interface descriptor query is handled here.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Any other code goes to Binder's default handling.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class ConnectInterfaceProxy implements IConnectInterface {
            private IBinder remote;

            ConnectInterfaceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return ConnectInterfaceStub.DESCRIPTOR;
            }
        }
    }
}
