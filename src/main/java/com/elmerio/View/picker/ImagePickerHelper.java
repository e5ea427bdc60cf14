/*
 * Lets an activity take a photo or pick gallery images through system intents, then turns the
 * result into ImageItem entries that point to copies in the cache's picked folder. The activity
 * must forward onActivityResult and its save and restore callbacks here so the selection survives
 * recreation. Each successful result replaces the previous selection.
 */
package com.elmerio.View.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo or picks images through the system's camera and gallery; each picked image is
 * copied to a file of the app's cache, so its path can be uploaded.
 */
public class ImagePickerHelper {
    private static final int REQUEST_CAMERA = 0x1301;
    private static final int REQUEST_GALLERY = 0x1302;
    private static final String STATE_SELECTED = "image_picker_selected";

    private final Activity activity;
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private int selectLimit = 9;

    public ImagePickerHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public void restoreState(Bundle savedInstanceState) {
        // Only a bundle holding the key replaces the list; otherwise the current selection stays.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_SELECTED)) {
            selected.clear();
            selected.addAll((List<ImageItem>) savedInstanceState.getSerializable(STATE_SELECTED));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // The list is stored as a Serializable, so its ImageItem entries must be serializable when
        // the bundle is written.
        outState.putSerializable(STATE_SELECTED, selected);
    }

    public void setSelectLimit(int limit) {
        selectLimit = limit;
    }

    public void openCamera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multiple selection is asked for only when the limit is above 1. handleResult still
        // enforces the limit, because a gallery may ignore this extra.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectLimit > 1);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void openPicker() {
        openGallery();
    }

    public void clearSelection() {
        selected.clear();
    }

    public List<ImageItem> getSelectedImages() {
        return selected;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleResult(requestCode, resultCode, data);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result returns before clearing, so the earlier selection is kept.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        selected.clear();
        try {
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                // Without an output URI the camera returns only the small bitmap in the data
                // extra, which is saved here as a JPEG at quality 90.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                File file = newFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                add(file);
            } else if (requestCode == REQUEST_GALLERY) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // Items are copied in order until selectLimit are held; for example, 12 picks
                    // with a limit of 9 keep the first 9.
                    for (int i = 0; i < clip.getItemCount() && selected.size() < selectLimit; i++) {
                        addCopy(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    // A single pick arrives through getData instead of ClipData.
                    addCopy(data.getData());
                }
            }
        } catch (Exception e) {
            // A failure is logged and ends the handling; items added before it stay selected.
            e.printStackTrace();
        }
    }

    private File newFile() {
        File dir = new File(activity.getCacheDir(), "picked");
        dir.mkdirs();
        return new File(dir, "img_" + System.nanoTime() + ".jpg");
    }

    private File copy(Uri uri) throws Exception {
        File file = newFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // The loop stops when read returns 0 or -1, and both streams are closed even if
            // copying throws.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    private void addCopy(Uri uri) throws Exception {
        add(copy(uri));
        String type = activity.getContentResolver().getType(uri);
        if (type != null) {
            // The item just added is the last one, so the resolver's type replaces the image/jpeg
            // default set by add. When the resolver gives no type, the default stays.
            selected.get(selected.size() - 1).mimeType = type;
        }
    }

    private void add(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        item.mimeType = "image/jpeg";
        item.addTime = file.lastModified();
        selected.add(item);
    }
}
