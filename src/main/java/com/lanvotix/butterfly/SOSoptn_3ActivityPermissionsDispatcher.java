/*
 * Runs the runtime permission flow for fine location and phone state on behalf of
 * SOSoptn_3Activity. needpemissionWithCheck either calls needpemission at once, hands a rationale
 * request to onrationali, or asks the system. onRequestPermissionsResult routes the answer to
 * needpemission, onneveraskagain or onpermissiondenied. Request code 4 ties the two halves
 * together, so the activity must forward its result callback here.
 */
package com.lanvotix.butterfly;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SOSoptn_3ActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPEMISSION = 4;

  private static final String[] PERMISSION_NEEDPEMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};

  private SOSoptn_3ActivityPermissionsDispatcher() {
  }

  static void needpemissionWithCheck(SOSoptn_3Activity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPEMISSION)) {
      target.needpemission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPEMISSION)) {
      target.onrationali(new NeedpemissionPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPEMISSION, REQUEST_NEEDPEMISSION);
    }
  }

  static void onRequestPermissionsResult(SOSoptn_3Activity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPEMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needpemission();
        } else  {
          // If the user denied and no rationale is to be shown, the user has chosen not to be
          // asked again, so that case gets its own callback.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPEMISSION)) {
            target.onneveraskagain();
          } else {
            target.onpermissiondenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class NeedpemissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale request does not keep the activity alive; proceed and
     * cancel do nothing once it is gone.
     */
    private final WeakReference<SOSoptn_3Activity> weakTarget;

    private NeedpemissionPermissionRequest(SOSoptn_3Activity target) {
      this.weakTarget = new WeakReference<SOSoptn_3Activity>(target);
    }

    @Override
    public void proceed() {
      SOSoptn_3Activity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPEMISSION, REQUEST_NEEDPEMISSION);
    }

    @Override
    public void cancel() {
      SOSoptn_3Activity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.onpermissiondenied();
    }
  }
}
