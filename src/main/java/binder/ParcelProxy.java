/*
 * Client-side proxy that makes one-way calls to a remote binder. A caller gets a pooled Parcel
 * from newParcel, which already carries the descriptor as its interface token, fills in the
 * arguments, then passes it with a call code to transact. transact sends the parcel and recycles
 * it, so it must not be touched afterwards.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class ParcelProxy implements IInterface {
    public final int variant;
    public final IBinder remote;
    public final String descriptor;

    public ParcelProxy(IBinder iBinder, String str, int i10) {
        this.variant = i10;
        this.remote = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel newParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final void transact(Parcel parcel, int i10) {
        try {
            try {
                // Flag 1 is FLAG_ONEWAY and no reply parcel is passed, so the call does not wait
                // for a result.
                this.remote.transact(i10, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original exception unwrapped, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
