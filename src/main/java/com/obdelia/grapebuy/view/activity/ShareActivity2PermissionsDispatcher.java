/*
 * Gates the share screen's storage work behind the write-external-storage permission: the check
 * either calls the granted callback at once or asks the system, and the result handler calls that
 * callback only when every requested permission was granted.
 */
package com.obdelia.grapebuy.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShareActivity2PermissionsDispatcher {
  private static final String[] writeStoragePermissions =
      new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Request code sent with the request and matched again in the result handler.
   */
  private static final int writeStoragePermissionRequest = 0;

  private ShareActivity2PermissionsDispatcher() {
  }

  static void checkWriteStoragePermission(@NonNull ShareActivity2 shareActivity2) {
    if (PermissionUtils.hasSelfPermissions(shareActivity2, writeStoragePermissions)) {
      shareActivity2.onWriteStorageGranted();
    } else {
      ActivityCompat.requestPermissions(shareActivity2, writeStoragePermissions,
          writeStoragePermissionRequest);
    }
  }

  static void onRequestPermissionsResult(@NonNull ShareActivity2 shareActivity2,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case writeStoragePermissionRequest:
        // A denial gets no callback.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          shareActivity2.onWriteStorageGranted();
        }
        break;
      default:
        break;
    }
  }
}
