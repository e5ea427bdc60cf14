/*
 * The adapter reads the images list directly, so every change to that list is followed by
 * notifyDataSetChanged. The host must call init to attach the grid and must forward
 * onActivityResult, which copies the picks into the cache and adds them. getImages returns the
 * same list the grid shows, not a copy.
 */
package com.elmerio.View.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydalin.mmbaselib.thumb.VideoThumbnail;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The media of a post in a 4-column grid: up to 9 images or one video (its cover shown), then a "+"
 * cell that opens the system picker. A picked file is copied into the app's cache; tapping a
 * picked item takes it out.
 */
public class MediaPickerHelper {
    private static final int REQUEST_PICK = 0x1401;
    private static final int MAX_IMAGES = 9;

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            // View type 0 is a media cell for each list index, and type 1 is the trailing add
            // cell.
            return position < images.size() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cell;
            if (viewType == 0) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell = image;
            } else {
                TextView add = new TextView(activity);
                add.setText("+");
                add.setTextSize(32);
                add.setGravity(Gravity.CENTER);
                add.setBackgroundColor(Color.LTGRAY);
                cell = add;
            }
            // Cells are square, a quarter of the wider of the parent and the screen. For example,
            // a 1080px screen with a narrower or not yet measured parent gives 270px cells.
            int size = Math.max(parent.getWidth(), activity.getResources().getDisplayMetrics().widthPixels) / 4;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(2, 2, 2, 2);
            cell.setLayoutParams(params);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (position < images.size()) {
                // For a video, path is its cover frame, so the cover is what the cell shows.
                Glide.with(activity).load(new File(images.get(position).path)).into((ImageView) holder.itemView);
            }
            // The position is read from the holder at click time rather than from the bound
            // position, which goes stale once an item is removed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to an adapter item, so the
                    // tap is ignored.
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Only the list entry goes; the copied file stays in the cache.
                    if (index < images.size()) {
                        images.remove(index);
                        notifyDataSetChanged();
                    } else {
                        openPicker();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // There is no add cell once 9 items are held or the first item is a video. For
            // example, 3 images show 4 cells, 9 images show 9, and one video shows 1.
            boolean full = images.size() >= MAX_IMAGES || (images.size() > 0 && images.get(0).isVideo);
            return images.size() + (full ? 0 : 1);
        }
    };

    public MediaPickerHelper(Activity activity, RecyclerView recyclerView, ArrayList<ImageItem> initial) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        // The initial items are added to this helper's own list, so later changes here don't alter
        // the caller's list object.
        if (initial != null) {
            images.addAll(initial);
        }
    }

    public void init(Bundle savedState) {
        // The adapter is attached only here, so the grid shows nothing until init runs.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    private void openPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // A multiple pick arrives as ClipData; only when there is none is the single getData Uri
        // used.
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            try {
                String type = activity.getContentResolver().getType(uri);
                if (type == null) {
                    // When the resolver gives no type, the type is guessed from the extension of
                    // the last path segment. A null or unknown guess leaves type null, and the
                    // pick is treated as an image.
                    type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
                }
                if (type != null && type.startsWith("video")) {
                    // Once a video is copied, the loop stops and later picks in the same result
                    // are dropped. For example, image, video, image leaves only the video.
                    addVideo(copy(uri, ".mp4"));
                    break;
                }
                // An image picked while a video is held replaces the video.
                if (images.size() > 0 && images.get(0).isVideo) {
                    images.clear();
                }
                // Images beyond 9 are skipped without being copied.
                if (images.size() < MAX_IMAGES) {
                    addImage(copy(uri, ".jpg"));
                }
            } catch (Exception e) {
                // A failed pick is logged and skipped; the remaining Uris are still handled.
                e.printStackTrace();
            }
        }
        // The grid is refreshed once, after the whole batch.
        adapter.notifyDataSetChanged();
    }

    /**
     * A video replaces all picked media; its cover is a frame of it.
     */
    private void addVideo(File video) {
        VideoThumbnail.ThumbnailInfo thumbnail = VideoThumbnail.createThumbnail(video.getAbsolutePath(), video.getParentFile());
        // Without a cover frame the video is not added and the list stays as it was.
        if (thumbnail == null) {
            return;
        }
        ImageItem item = new ImageItem();
        item.isVideo = true;
        item.videoPath = video.getAbsolutePath();
        item.path = thumbnail.file.getAbsolutePath();
        item.width = thumbnail.width;
        item.height = thumbnail.height;
        images.clear();
        images.add(item);
    }

    private void addImage(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the header is decoded, so width and height are read without loading pixels. A file
        // that can't be decoded leaves them at -1.
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        item.width = bounds.outWidth;
        item.height = bounds.outHeight;
        images.add(item);
    }

    private File copy(Uri uri, String suffix) throws Exception {
        File dir = new File(activity.getCacheDir(), "picked");
        dir.mkdirs();
        // The suffix comes from the caller, .mp4 for videos and .jpg for images, whatever the
        // source format.
        File file = new File(dir, "media_" + System.nanoTime() + suffix);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // The loop stops when read returns 0 or -1, and try-with-resources closes both streams
            // even when the copy throws.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }
}
