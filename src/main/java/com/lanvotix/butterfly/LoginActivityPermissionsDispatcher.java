/*
 * Runs the permission check for LoginActivity over four fixed permissions. If all four are already
 * held, needpermission runs at once. If the system says a rationale should be shown, the activity
 * gets a request object: proceed asks again and cancel reports a denial. Otherwise the system
 * dialog is shown under request code 2. The activity's onRequestPermissionsResult passes results
 * back here; needpermission runs only when every permission is granted, and a denial is split into
 * the never-ask and plain-denied cases.
 */
package com.lanvotix.butterfly;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {

    /**
     * Results are matched on this code; any other code is ignored in onRequestPermissionsResult.
     */
    private static final int REQUEST_NEEDPERMISSION = 2;

    private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private LoginActivityPermissionsDispatcher() {
    }

    static void needpermissionWithCheck(LoginActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
            target.needpermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                target.shorrationaly(new NeedpermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needpermission();
                } else {
                    // After a denial, no rationale flag means the user chose not to be asked
                    // again, so onneverask runs; otherwise onpermissiondeny runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                        target.onneverask();
                    } else {
                        target.onpermissiondeny();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class NeedpermissionPermissionRequest implements PermissionRequest {

        /**
         * A weak reference, so a pending request does not keep a destroyed activity alive; both
         * methods do nothing once it has been collected.
         */
        private final WeakReference<LoginActivity> weakTarget;

        private NeedpermissionPermissionRequest(LoginActivity target) {
            this.weakTarget = new WeakReference<LoginActivity>(target);
        }

        @Override
        public void proceed() {
            LoginActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
        }

        @Override
        public void cancel() {
            LoginActivity target = weakTarget.get();
            if (target == null) return;
            target.onpermissiondeny();
        }
    }
}
