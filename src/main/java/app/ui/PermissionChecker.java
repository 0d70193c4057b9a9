/*
 * Classifies runtime permissions for a request. checkPermissions wraps the names in a
 * PermissionGroup and gives each entry a status of granted, needing a request or disabled. The
 * status comes from the system grant state, the rationale flag and a boolean stored in
 * AppPreferences under the permission's name. updateGrantedPermissions later moves entries to
 * granted once the system reports them granted and leaves the others as they were.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.permissions.PermissionGroup;
import app.permissions.PermissionGroup.PermissionEntry;
import app.permissions.PermissionStatus;
import app.preferences.AppPreferences;

public abstract class PermissionChecker {

    /**
     * The context must be an Activity; it is cast for shouldShowRequestPermissionRationale, and
     * that line is reached only for a missing permission.
     */
    public static PermissionGroup checkPermissions(Context context, String[] permissions) {
        PermissionGroup permissionsList = new PermissionGroup(permissions);

        for (PermissionEntry entry : permissionsList.getPermissions()) {
            String name = entry.getName();
            if (isPermissionMissing(context, name)) {
                // A true rationale means the user has denied before without blocking further
                // prompts, so a new request is still possible.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, name)) {
                    entry.setStatus(PermissionStatus.PERMISSION_NEEDS_REQUEST);
                } else {
                    // With no rationale to show, an absent (true) stored flag marks a permission
                    // never requested, NEEDS_REQUEST; the false one written when it was requested
                    // marks it DISABLED.
                    boolean permissionDenied = hasDeniedPermission(context, name);
                    if (permissionDenied) {
                        entry.setStatus(PermissionStatus.PERMISSION_NEEDS_REQUEST);
                    } else {
                        entry.setStatus(PermissionStatus.PERMISSION_DISABLED);
                    }
                }
            } else {
                entry.setStatus(PermissionStatus.PERMISSION_GRANTED);
            }
        }
        return permissionsList;
    }

    private static boolean hasDeniedPermission(Context context, String name) {
        // Reads the boolean stored under the permission's own name; checkPermissions maps true to
        // NEEDS_REQUEST and false to DISABLED.
        return AppPreferences.readFlag(context, name);
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void updateGrantedPermissions(Context context, PermissionGroup permissionGroup) {
        for (PermissionEntry entry : permissionGroup.getPermissions()) {
            String name = entry.getName();
            // Only grants are written; an entry that is still denied keeps the status it was given
            // earlier.
            if (isPermissionGranted(context, name)) {
                entry.setStatus(PermissionStatus.PERMISSION_GRANTED);
            }
        }
    }

    private static boolean isRuntimePermissionRequired() {
        // Returns true, so isPermissionMissing comes down to the grant check alone.
        return true;
    }

    private static boolean isPermissionMissing(Context context, String permission) {
        return isRuntimePermissionRequired() && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

}
