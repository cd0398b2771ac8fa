/*
 * Abstract base activity that, on every resume, collects the permissions a subclass needs,
 * requests only the ones not yet granted, and reacts to the user's answer. onResume passes the
 * subclass's set to requestDynamicPermissions, which merges it into the permissionsSet field,
 * stores the listener and asks the system. onRequestPermissionsResult then does one of three
 * things: it requests the stored set again when the system says a rationale should be shown, sends
 * the user to the app's settings page on a denial, or calls the stored listener once every
 * returned permission is granted.
 */
package com.fenvarix.blowandgo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.fenvarix.blowandgo.constants.Globals;

import java.util.LinkedHashSet;

/**
 * An Activity class that checks for runtime permission in case of
 * Android.M +
 */
public abstract class DynamicPermissionsActivity extends Activity {

    /**
     * Callback for dynamic permission request in marshmallow and above
     */
    private OnRequestedPermissionsGrantedListener onRequestedPermissionsGrantedListener;

    /**
     * Constant used as callback index for dynamic permissions.
     */
    private static final int MY_PERMISSIONS = 888;

    /**
     * Set of permissions required for the app. Update the set on your requirement
     */
    private LinkedHashSet<String> permissionsSet = new LinkedHashSet<>();

    /**
     * Interface for callback of permissions received
     */
    interface OnRequestedPermissionsGrantedListener {
        /**
         * Callback when all requested permissions are granted
         */
        void OnRequestedPermissionsGranted();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * If you wish to add more permissions, please add permissions to
     * the permissionsSet LinkedHashSet
     */
    protected abstract void addRequiredPermissions(LinkedHashSet<String> permissionsSet);

    /**
     * Runs on every resume, so permissions are checked again when the user comes back from the
     * settings page opened by onRequestPermissionsResult. The listener passed here does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The subclass adds to the field set itself. Because it is a LinkedHashSet, repeated
        // resumes add no duplicates and the request keeps insertion order.
        addRequiredPermissions(permissionsSet);
        requestDynamicPermissions(permissionsSet, new OnRequestedPermissionsGrantedListener() {
            @Override
            public void OnRequestedPermissionsGranted() {

            }
        });
    }

    /**
     * Requests those permissions of the given set that are not granted yet
     */
    void requestDynamicPermissions(LinkedHashSet<String> permissionsSet,
                                   OnRequestedPermissionsGrantedListener onRequestedPermissionsGrantedListener) {
        if (null == permissionsSet) {
            Globals.log(this, "permissionsSet should not be null");
        } else {
            // Merged into the field so that a re-request from onRequestPermissionsResult covers
            // every permission gathered so far.
            this.permissionsSet.addAll(permissionsSet);
            this.onRequestedPermissionsGrantedListener = onRequestedPermissionsGrantedListener;
            //Required Permissions
            LinkedHashSet<String> notGrantedPermissions = new LinkedHashSet<>();
            for (String permission : permissionsSet) {
                Globals.log(this, "permission : " + permission);
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    notGrantedPermissions.add(permission);
                }
            }
            Globals.log(this, "notGrantedPermissions.toArray(new String[notGrantedPermissions.size()]) : " + notGrantedPermissions.toArray(new String[notGrantedPermissions.size()]));
            // When everything is already granted, no request is made and the listener is not
            // called, because it is only invoked from onRequestPermissionsResult.
            if (notGrantedPermissions.size() != 0) {
                ActivityCompat.requestPermissions(this, notGrantedPermissions.toArray(new String[notGrantedPermissions.size()]),
                        MY_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS: {
                for (String permission : permissions) {
                    // If the system says a rationale should be shown for any permission, the whole
                    // stored set is requested again at once and the remaining results are not
                    // examined.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        this.requestDynamicPermissions(permissionsSet, onRequestedPermissionsGrantedListener);
                        return;
                    } else {
                        // Otherwise the permission is either granted or denied with no rationale.
                        // A denial shows a readable name, for example
                        // "android.permission.READ_EXTERNAL_STORAGE" becomes "READ EXTERNAL
                        // STORAGE  Permission Required.", then opens this package's details page
                        // in Settings and stops.
                        if (ActivityCompat.checkSelfPermission(this,
                                permission)
                                == PackageManager.PERMISSION_GRANTED) {
                            Globals.log(this, permission + " Granted.");
                        } else {
                            Globals.log(this, "permission : " + permission);
                            Globals.toast(this, permission.replace("android.permission.", "").replace("_", " ") + "  " + "Permission Required.");
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            return;
                        }
                    }
                }
                // Reached only when no permission was denied. An empty permissions array skips the
                // loop, so the listener fires in that case as well.
                if (this.onRequestedPermissionsGrantedListener != null) {
                    this.onRequestedPermissionsGrantedListener.OnRequestedPermissionsGranted();
                }
            }
            break;
            default:
                break;
        }
    }
}
