// Stand-in for Room's IMultiInstanceInvalidationService.
package app.task;

import android.os.RemoteException;

public interface MultiInstanceInvalidationService {
    int register(Object callback, String name) throws RemoteException;
}
