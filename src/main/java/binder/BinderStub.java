/*
 * Binder-side stub that registers itself under a descriptor and routes incoming calls by code.
 * onTransact checks the interface token on call codes, lets the base Binder try system codes, and
 * hands anything left to handleTransact, where variant 0 reports every code as unhandled.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public final int variant;

    public BinderStub(String str, int i10) {
        this.variant = i10;
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    private void dispatchTransaction(int i10, Parcel parcel, Parcel parcel2, int i11) {
        throw new NullPointerException();
    }

    public boolean handleTransact(int i10, Parcel parcel, Parcel parcel2, int i11) {
        switch (this.variant) {
            case 0:
                return false;
            default:
                dispatchTransaction(i10, parcel, parcel2, i11);
                throw null;
        }
    }

    @Override
    public final boolean onTransact(int i10, Parcel parcel, Parcel parcel2, int i11) throws RemoteException {
        // 16777215 is the top of the user call code range (LAST_CALL_TRANSACTION). Higher codes,
        // such as interface or dump queries, go to Binder's own handler first and reach
        // handleTransact only when it returns false.
        if (i10 <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i10, parcel, parcel2, i11)) {
            return true;
        }
        return handleTransact(i10, parcel, parcel2, i11);
    }
}
