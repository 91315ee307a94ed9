/*
 * Runs the permission check for NormalWasteActivity over three permissions: camera, fine location
 * and phone state. If all three are held, needpermission runs at once. If a rationale is due, the
 * activity's onshowRationale gets a request object: proceed asks again and cancel calls
 * onPermissiondenied. Otherwise the system dialog is shown under request code 3. The activity
 * sends results back here; needpermission runs only when all three are granted, and a refusal is
 * split into the never-ask and denied cases.
 */
package com.lanvotix.butterfly;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NormalWasteActivityPermissionsDispatcher {

    /**
     * Results arriving with any other code are ignored by onRequestPermissionsResult.
     */
    private static final int REQUEST_NEEDPERMISSION = 3;

    private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};

    private NormalWasteActivityPermissionsDispatcher() {
    }

    static void needpermissionWithCheck(NormalWasteActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
            target.needpermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                target.onshowRationale(new NeedpermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(NormalWasteActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needpermission();
                } else {
                    // Denied with no rationale flag means the user chose not to be asked again, so
                    // onneverask runs; otherwise onPermissiondenied runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                        target.onneverask();
                    } else {
                        target.onPermissiondenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class NeedpermissionPermissionRequest implements PermissionRequest {

        /**
         * Held weakly so a pending rationale request does not keep a finished activity alive; both
         * methods return early once it has been collected.
         */
        private final WeakReference<NormalWasteActivity> weakTarget;

        private NeedpermissionPermissionRequest(NormalWasteActivity target) {
            this.weakTarget = new WeakReference<NormalWasteActivity>(target);
        }

        @Override
        public void proceed() {
            NormalWasteActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
        }

        @Override
        public void cancel() {
            NormalWasteActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissiondenied();
        }
    }
}
