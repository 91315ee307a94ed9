/*
 * Runs the runtime permission flow for ZeroWasteCollectionActivity. `needpermisiionWithCheck`
 * calls `needpermisiion` at once if both permissions are held; otherwise it passes a request
 * object to `onrationali` when a rationale should be shown, or asks the system directly. The
 * activity must forward its permission result here, where request code 0 leads to
 * `needpermisiion`, `onneveraskagain` or `onpermissiondeny`.
 */
package com.lanvotix.butterfly;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ZeroWasteCollectionActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPERMISIION = 0;

  /**
   * Both permissions are checked and requested together; the grant counts only if every one is
   * granted.
   */
  private static final String[] PERMISSION_NEEDPERMISIION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};

  private ZeroWasteCollectionActivityPermissionsDispatcher() {
  }

  static void needpermisiionWithCheck(ZeroWasteCollectionActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISIION)) {
      target.needpermisiion();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISIION)) {
        target.onrationali(new NeedpermisiionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISIION, REQUEST_NEEDPERMISIION);
      }
    }
  }

  static void onRequestPermissionsResult(ZeroWasteCollectionActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISIION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needpermisiion();
      } else {

        // After a denial, a false rationale flag means the system will no longer prompt, so the
        // user is told to grant it elsewhere.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISIION)) {
          target.onneveraskagain();
        } else {
          target.onpermissiondeny();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class NeedpermisiionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive; proceed and cancel do
     * nothing if it has been collected.
     */
    private final WeakReference<ZeroWasteCollectionActivity> weakTarget;

    private NeedpermisiionPermissionRequest(ZeroWasteCollectionActivity target) {
      this.weakTarget = new WeakReference<ZeroWasteCollectionActivity>(target);
    }

    @Override
    public void proceed() {
      ZeroWasteCollectionActivity target = weakTarget.get();
      if (target == null) {
return;
}

      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISIION, REQUEST_NEEDPERMISIION);
    }

    @Override
    public void cancel() {
      ZeroWasteCollectionActivity target = weakTarget.get();
      if (target == null) {
return;
}

      target.onpermissiondeny();
    }
  }
}
