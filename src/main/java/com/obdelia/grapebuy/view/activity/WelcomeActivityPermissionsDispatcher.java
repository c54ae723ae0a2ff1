/*
 * Drives WelcomeActivity's permission flow for one fixed set of three permissions under request
 * code 0. requestPermissionWithPermissionCheck runs requestPermission at once when all three are
 * held, shows the rationale when the system advises it, or asks the system directly.
 * onRequestPermissionsResult, fed from the activity's override, then picks the granted, denied or
 * never-ask-again handler.
 */
package com.obdelia.grapebuy.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeActivityPermissionsDispatcher {
  private static final int REQUEST_REQUESTPERMISSION = 0;

  private static final String[] PERMISSION_REQUESTPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private WelcomeActivityPermissionsDispatcher() {
  }

  static void requestPermissionWithPermissionCheck(@NonNull WelcomeActivity target) {
    // Every one of the three must already be granted; if a single one is missing, the whole set is
    // requested again.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
      target.requestPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSION)) {
        target.showRatonale(new WelcomeActivityRequestPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull WelcomeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestPermission();
      } else {
        // After a refusal, a false rationale flag means the system will not prompt again, so this
        // branch takes the settings path.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSION)) {
          target.neverAskAgain();
        } else {
          target.permissionDenied();
        }
      }
      break;
    default:
      break;
    }
  }

  private static final class WelcomeActivityRequestPermissionPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a pending rationale dialog does not keep the activity alive; both
     * methods return quietly once the activity is gone.
     */
    private final WeakReference<WelcomeActivity> weakTarget;

    private WelcomeActivityRequestPermissionPermissionRequest(@NonNull WelcomeActivity target) {
      this.weakTarget = new WeakReference<WelcomeActivity>(target);
    }

    @Override
    public void proceed() {
      WelcomeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
    }

    @Override
    public void cancel() {
      WelcomeActivity target = weakTarget.get();
      if (target == null) return;
      target.permissionDenied();
    }
  }
}
