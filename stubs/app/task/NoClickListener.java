// Stand-in for Room's IMultiInstanceInvalidationService.
package app.task;

import android.os.RemoteException;

public interface NoClickListener {
    int register(Object callback, String name) throws RemoteException;
}
