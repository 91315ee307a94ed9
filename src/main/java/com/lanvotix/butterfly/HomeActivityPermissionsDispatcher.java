/*
 * Runs HomeActivity's fine-location permission flow and sends each outcome back to the activity.
 * needWithCheck calls need() at once when the permission is held, hands the activity a request
 * object when a rationale should be shown, and otherwise asks the system directly. The activity
 * must pass its permission result into onRequestPermissionsResult here; only then are need,
 * neverask or denied called for request code 5.
 */
package com.lanvotix.butterfly;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissionsDispatcher {
  private static final String[] PERMISSION_NEED = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  /**
   * The activity's onRequestPermissionsResult uses this code to tell this flow's result apart from
   * other requests.
   */
  private static final int REQUEST_NEED = 5;

  private HomeActivityPermissionsDispatcher() {
  }

  static void needWithCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEED)) {
      target.need();
    } else  {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEED)) {
        target.rationale(new NeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEED, REQUEST_NEED);
      }
    }
  }

  static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.need();
        } else {
          // With no rationale to show after a refusal, the user has blocked further prompts, so
          // neverask is called; otherwise denied is called.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEED)) {
            target.neverask();
          } else {
            target.denied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class NeedPermissionRequest implements PermissionRequest {
    /**
     * A weak reference lets the activity be collected while this request is held, so proceed and
     * cancel do nothing once it is gone.
     */
    private final WeakReference<HomeActivity> weakTarget;

    private NeedPermissionRequest(HomeActivity target) {
      this.weakTarget = new WeakReference<HomeActivity>(target);
    }

    @Override
    public void proceed() {
      HomeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEED, REQUEST_NEED);
    }

    @Override
    public void cancel() {
      HomeActivity target = weakTarget.get();
      if (target == null) return;
      target.denied();
    }
  }
}
