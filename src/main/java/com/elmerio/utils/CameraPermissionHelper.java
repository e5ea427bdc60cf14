/*
 * Checks the camera and record-audio permissions together and runs one of two callbacks on the
 * calling thread.
 */
package com.elmerio.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;

public class CameraPermissionHelper {

  public static void runIfPermitted(Context context,Runnable onGranted, Runnable onRefused) {
    int camera= PermissionChecker.checkSelfPermission(context,Manifest.permission.CAMERA);

    int recordAudio=PermissionChecker.checkSelfPermission(context,Manifest.permission.RECORD_AUDIO);

    // The granted callback runs only if both checks pass. Any other result for either permission
    // takes the refused branch. A null callback for the chosen branch means nothing runs.
    if (camera== PackageManager.PERMISSION_GRANTED&&recordAudio== PackageManager.PERMISSION_GRANTED){
      if (onGranted != null) {
        onGranted.run();
      }
    }else if(onRefused!=null) {
      onRefused.run();
    }


  }

}
