/*
 * Lets the user pick a video, then validates it and copies it into the video storage path from
 * StorageUtil, under a name built from its MD5. startPicking stores the request code and launches
 * a picker. The host activity must pass the result Intent to handleResult, which resolves the file
 * path, checks existence, size and type, copies the file and gives the listener the copy and its
 * hash.
 */
package com.elmerio.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.hinim.nimavchat.R;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;

import java.io.File;

public class VideoPicker {

  public interface VideoSelectedListener {
    void onVideoSelected(File file, String md5);
  }

  private Activity activity;
  private int requestCode;
  private VideoSelectedListener callback;

  public VideoPicker(Activity activity, VideoSelectedListener callback) {
    this.activity = activity;
    this.callback = callback;
  }

  private boolean isValidVideo(String filePath) {
    // A missing file is rejected without a toast.
    if (!AttachmentStore.isFileExist(filePath)) {
      return false;
    }
    long size = new File(filePath).length();
    // 50 * 1024 * 1024 = 52,428,800 bytes, which still fits in an int before widening.
    final long MAX_VIDEO_FILE_SIZE = 50 * 1024 * 1024;
    Toast toast;
    if (size > MAX_VIDEO_FILE_SIZE) {
      toast = Toast.makeText(activity, "视频文件过大，系统限制为50MB", Toast.LENGTH_SHORT);
    } else if (StorageUtil.isInvalidVideoFile(filePath)) {
      return true;
    } else {
      toast = Toast.makeText(activity, R.string.im_choose_video, Toast.LENGTH_SHORT);
    }
    toast.show();
    return false;
  }

  private String getVideoPath(Intent data) {
    String path = null;
    Uri uri = data.getData();
    Cursor cursor = null;
    try {
      // A content Uri is queried for the MediaStore DATA column. If the resolver returns no
      // cursor, the Uri's own path is used.
      cursor = activity.getContentResolver().query(uri, null, null, null, null);
      if (cursor == null) {
        path = uri.getPath();
      } else {
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
        path = cursor.getString(idx);
      }
    } catch (Exception ex) {
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    // An exception during the lookup, including a null Uri, leaves path null, and handleResult
    // treats that as no selection.
    return path;
  }

  protected void pickVideo() {
    // KITKAT and later use ACTION_PICK on the external video collection. Older versions use
    // ACTION_GET_CONTENT filtered to video types.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      openGallery();
    } else {
      openDocuments();
    }
  }

  public void startPicking(int requestCode) {
    // Stored before launching, because both launchers pass it to startActivityForResult and the
    // caller matches the result by it.
    this.requestCode = requestCode;
    pickVideo();
  }

  public void handleResult(Intent data) {
    if (data == null) {
      return;
    }

    String videoPath = getVideoPath(data);
    if (TextUtils.isEmpty(videoPath)) {
      return;
    }

    if (!isValidVideo(videoPath)) {
      return;
    }

    // Hashing the content names the copy, for example <md5>.mp4, so picking the same video twice
    // writes to the same target path.
    String md5 = MD5.getStreamMD5(videoPath);
    String name = md5 + "." + FileUtil.getExtensionName(videoPath);
    String path = StorageUtil.getWritePath(name, StorageType.TYPE_VIDEO);
    // 拷贝到 nim sdk 的目录
    if (AttachmentStore.copy(videoPath, path) != -1) {
      // Reached when copy did not return -1. The listener gets the copy in storage and the hash,
      // not the picked original.
      if (callback != null) {
        callback.onVideoSelected(new File(path), md5);
      }
    } else {
      Toast.makeText(activity, R.string.video_exception, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 打开视频库
   */
  protected void openGallery() {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    // EXTRA_LOCAL_ONLY asks the picker to offer only content already on the device.
    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
    try {
      activity.startActivityForResult(intent, requestCode);
    } catch (ActivityNotFoundException e) {
      // Shown when no app can handle the pick intent.
      Toast.makeText(activity, R.string.gallery_invalid, Toast.LENGTH_SHORT).show();
    } catch (SecurityException e) {
      // No permission
    }
  }

  protected void openDocuments() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("video/*");
    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
    try {
      activity.startActivityForResult(intent, requestCode);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(activity, R.string.gallery_invalid, Toast.LENGTH_SHORT).show();
    }
  }
}
