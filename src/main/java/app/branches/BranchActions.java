/*
 * Host contract the branch list uses for location fixes, its activity and permission-result
 * callbacks.
 */
package app.branches;

import android.app.Activity;

import callbacks.BooleanCallback;
import callbacks.LocationCallback;

public interface BranchActions {
    void requestLocation(LocationCallback locationCallback);

    Activity getActivity2();

    void setPermissionCallback(BooleanCallback permissionCallback);

}
