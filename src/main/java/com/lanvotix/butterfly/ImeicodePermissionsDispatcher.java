/*
 * Runs Imeicode's phone-state permission flow and sends each outcome back to the activity.
 * needpermissionWithCheck calls needpermission at once when READ_PHONE_STATE is held, gives the
 * activity a request object when a rationale should be shown, and otherwise asks the system
 * directly with request code 1. Imeicode forwards its permission result here, and
 * onRequestPermissionsResult then calls needpermission, askagain or deny.
 */
package com.lanvotix.butterfly;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ImeicodePermissionsDispatcher {
  private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.READ_PHONE_STATE"};

  /**
   * The result handler matches on this code and ignores results for any other request.
   */
  private static final int REQUEST_NEEDPERMISSION = 1;

  private ImeicodePermissionsDispatcher() {
  }

  static void needpermissionWithCheck(@NonNull Imeicode target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
      target.needpermission();
    } else  {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
        target.rstionali(new NeedpermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull Imeicode target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needpermission();
        } else {
          // With no rationale to show after a refusal, further prompts are blocked, so askagain is
          // called; otherwise deny is called, which in Imeicode restarts the check.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
            target.askagain();
          } else {
            target.deny();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class NeedpermissionPermissionRequest implements PermissionRequest {
    /**
     * A weak reference so that a held request does not keep the activity alive; proceed and cancel
     * return quietly once it has been collected.
     */
    private final WeakReference<Imeicode> weakTarget;

    private NeedpermissionPermissionRequest(Imeicode target) {
      this.weakTarget = new WeakReference<Imeicode>(target);
    }

    @Override
    public void proceed() {
      Imeicode target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }

    @Override
    public void cancel() {
      Imeicode target = weakTarget.get();
      if (target == null) return;
      target.deny();
    }
  }
}
