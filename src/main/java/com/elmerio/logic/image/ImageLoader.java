/*
 * Loads images into ImageViews through an in-memory LruCache, a DiskImageCache and one background
 * HandlerThread. display shows a memory hit at once and otherwise enqueues a task. enqueue keeps
 * one pending task per view on a stack, and dispatchNext sends the newest to the worker only while
 * it is idle, so one load is in flight at a time. The worker decodes a local path, reads the disk
 * cache or downloads, fills the caches and posts the bitmap back. resultHandler pairs it with the
 * oldest active task, shows it only if the view's tag still equals the task URL, then dispatches
 * the next task.
 */
package com.elmerio.logic.image;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.hinim.nimavchat.R;
import com.elmerio.MMApplication;
import com.elmerio.utils.DisplayUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;
import java.util.Stack;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

@SuppressLint("NewApi")
public class ImageLoader {

    static final String TAG = "b";
    private static ImageLoader instance;
    public LruCache<String, Bitmap> memoryCache;
    public DiskImageCache diskCache;
    /**
     * LIFO: the most recently enqueued task is dispatched first.
     */
    private Stack<ImageTask> pendingTasks = new Stack<ImageTask>();
    /**
     * Tasks sent to the worker, in send order; because workerIdle gates dispatch, it holds at most
     * one.
     */
    private Queue<ImageTask> activeTasks = new LinkedList<ImageTask>();
    private boolean workerIdle = true;
    /**
     * Set after a fresh decode or download and cleared after one displayed result, so only that
     * result cross-fades.
     */
    private boolean fadeIn = true;
    private Handler workerHandler;
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 2 is the result code LoadHandler sends, with the bitmap, or null, as obj.
            if (msg != null && msg.what == 2) {
                // The worker handles one message at a time, so the queue head is the task this
                // result belongs to.
                ImageTask task = activeTasks.remove();
                if (task != null && task.imageView != null && task.imageView.getTag() != null && task.url != null
                        && msg.obj instanceof Bitmap && msg.obj != null) {
                    Bitmap result = (Bitmap) msg.obj;

                    // display may have re-tagged the view with another URL while this load ran;
                    // such stale results are dropped.
                    if (task.url.equals(task.imageView.getTag())) {
                        showBitmap(task.imageView, result, fadeIn, task.round);
                        fadeIn = false;
                    }
                }
            }
            workerIdle = true;
            if (workerHandler != null)
                dispatchNext();
        }
    };

    private ImageLoader(Context context) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass reports megabytes; with the cap at 32, the memory cache gets at most 32/8
        // = 4 MiB, and a class of 24 gives 3 MiB.
        int memoryClassBytes = manager.getMemoryClass();
        if (memoryClassBytes > 32) {
            memoryClassBytes = 32;
        }
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = 1024 * 1024 * memoryClassBytes / 8;
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap value) {
                // Sizes in bytes to match the byte budget: a 100x100 ARGB_8888 bitmap has 400 row
                // bytes, giving 40000.
                return value.getRowBytes() * value.getHeight();
            }
        };
        // A 20 MiB disk cache in the thumbnails folder under the app cache dir; open returns null
        // if that folder isn't a writable directory.
        diskCache = DiskImageCache.open(context, DiskImageCache.getCacheFile(context, "thumbnails"), 20 * 1048576);
    }

    public static ImageLoader getInstance(Context ctx) {
        // resultHandler binds to the constructing thread's looper, so creation must happen on the
        // main thread; only that thread reaches the null check.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new RuntimeException("Cannot instantiate outside UI thread.");
        } else if (instance == null) {
            instance = new ImageLoader(ctx);
        }
        return instance;
    }

    /**
     * Creates the worker HandlerThread on first use; a task is sent only while the worker is idle
     * and is recorded in activeTasks so its result can be matched.
     */
    private void dispatchNext() {
        if (workerHandler == null) {
            HandlerThread workerThread = new HandlerThread("image_loader");
            workerThread.start();
            workerHandler = new LoadHandler(workerThread.getLooper());
        }
        if (workerIdle && pendingTasks.size() > 0) {
            ImageTask task = pendingTasks.pop();
            Message msg = workerHandler.obtainMessage(LoadHandler.MSG_LOAD, task);
            workerHandler.sendMessage(msg);
            workerIdle = false;
            activeTasks.add(task);
        }
    }

    private void showBitmap(ImageView imageView, Bitmap src, boolean anim, boolean round) {

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // anim cross-fades from transparent to the bitmap over 300 ms; otherwise the bitmap is set
        // at once, rounded first when round is true.
        if (anim) {

            Bitmap shown = src;

            // When round is true, the bitmap is passed through DisplayUtils.toRoundBitmap.
            if (round) {
                shown = DisplayUtils.toRoundBitmap(src);
            }

            TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{new ColorDrawable(imageView.getContext()
                    .getResources().getColor(android.R.color.transparent)), new BitmapDrawable(shown)});
            drawable.setCrossFadeEnabled(true);
            imageView.setImageDrawable(drawable);
            drawable.startTransition(300);
        } else {
            imageView.setImageBitmap(round ? DisplayUtils.toRoundBitmap(src) : src);
        }
    }

    /**
     * Any failure, network or otherwise, yields null, which the worker treats as a failed load.
     */
    private byte[] downloadBytes(String url) {
        try {

            HttpGet get = new HttpGet(url);
            HttpResponse response = MMApplication.getInstance().getHttpClient().execute(get);
            return EntityUtils.toByteArray(response.getEntity());
        } catch (Exception ex) {

            return null;
        }
    }

    public String getLocalPath(String url) {
        int findNum = url.lastIndexOf('.');
        if (findNum == -1)
            return null;

        return MMApplication.getInstance().getCacheDir().toString() + "/" + FileNameUtils.fromUrl(url) + url.substring(findNum);

    }

    public void display(final ImageView imageView, String url, boolean round) {
        if (imageView == null) {
            return;
        }
        if (url == null) {
            return;
        }
        if (url.equals("")) {
            return;
        }
        // The tag records the URL this view wants now; resultHandler compares against it before
        // showing a result.
        imageView.setTag(url);

        Bitmap bmp = this.memoryCache.get(url);
        if (bmp != null) {
            showBitmap(imageView, bmp, false, round);

        } else {
            final String localPath = getLocalPath(url);
            if (localPath == null) {
                return;
            }
            Log.i("ImgDebug", "queueImage");
            this.enqueue(new ImageTask(imageView, url, localPath, R.color.transparent, round));
        }

    }

    /**
     * Drops pending tasks for the same view, by identity, so a reused view loads only its latest
     * URL; a task already sent to the worker is not affected, and its result fails the tag check.
     */
    public void enqueue(ImageTask task) {
        Iterator<ImageTask> iterator = pendingTasks.iterator();
        while (iterator.hasNext()) {
            ImageTask oldTask = iterator.next();
            if (oldTask.imageView == task.imageView) {
                iterator.remove();
            }
        }
        pendingTasks.push(task);
        dispatchNext();
    }

    class ImageTask {
        ImageView imageView;
        int placeholderRes;
        String url;
        String localPath;
        boolean round;
        /**
         * 0 means no thumbnail: the bitmap stays at decoded size and is cached under the plain
         * URL; otherwise width and height are appended to the key, so u with 100 and 80 gives
         * u10080.
         */
        int thumbWidth = 0;
        int thumbHeight = 0;

        ImageTask(ImageView imageView, String url, String localPath, int placeholderRes, boolean round) {
            this.imageView = imageView;
            this.url = url;
            this.localPath = localPath;
            this.placeholderRes = placeholderRes;
            this.round = round;
        }
    }


    class LoadHandler extends Handler {

        static final int MSG_LOAD = 1;
        static final int MSG_EXIT = 3;

        public LoadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD:
                    Bitmap src = null;
                    if (msg.obj == null) {
                    } else if (msg.obj instanceof ImageTask) {
                        final ImageTask task = (ImageTask) msg.obj;
                        final String url = task.url;
                        Log.i("ImgDebug", "url: " + url);
                        if (url == null) {
                            return;
                        }

                        // camera and avatar paths are local files and are decoded directly
                        if (url.toLowerCase(Locale.getDefault()).contains("dcim") || url.toLowerCase(Locale.getDefault()).contains("avatar")) {
                            BitmapFactory.Options option = new BitmapFactory.Options();
                            option.inSampleSize = 1;
                            option.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(url, option);
                            // One decode pass reads only the size; the sample size is
                            // pixels*4/2,000,000, so 4000x3000 gives 24, which the decoder rounds
                            // down to 16, and images under 500,000 pixels get 0 and decode at full
                            // size.
                            option.inSampleSize = (option.outHeight * option.outWidth) * 4 / (1000 * 1000 * 2);
                            option.inJustDecodeBounds = false;

                            src = BitmapFactory.decodeFile(url, option);
                            if (task.thumbWidth != 0 && task.thumbHeight != 0) {
                                src = ThumbnailUtils.extractThumbnail(src, task.thumbWidth, task.thumbHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                fadeIn = true;
                            }
                        } else {
                            src = diskCache.get(url);
                        }
                        // A bitmap found is added to the memory cache only if that key is not
                        // already there.
                        if (src != null) {
                            Log.i(TAG, "从disk缓存读取");
                            if ((task.thumbWidth != 0 && task.thumbHeight != 0)) {
                                if (memoryCache.get(url + task.thumbWidth + task.thumbHeight) == null) {
                                    memoryCache.put(url + task.thumbWidth + task.thumbHeight, src);
                                }
                            } else {
                                if (memoryCache.get(url) == null) {
                                    memoryCache.put(url, src);
                                }
                            }
                        } else {
                            try {
                                byte[] dt = downloadBytes(url);
                                if (dt != null) {

                                    BitmapFactory.Options option = new BitmapFactory.Options();
                                    option.inSampleSize = 1;
                                    option.inJustDecodeBounds = true;
                                    BitmapFactory.decodeByteArray(dt, 0, dt.length, option);
                                    // Estimates 4 bytes per pixel and halves each side above 1.2
                                    // million bytes: 800x600 gives 1,920,000, so it decodes at
                                    // 400x300.
                                    if ((option.outHeight * option.outWidth) * 4 > (1000 * 1000 * 1.2)) {
                                        option.inSampleSize = 2;
                                    }
                                    option.inJustDecodeBounds = false;
                                    src = BitmapFactory.decodeByteArray(dt, 0, dt.length, option);
                                    if (task.thumbWidth != 0 && task.thumbHeight != 0) {
                                        src = ThumbnailUtils.extractThumbnail(src, task.thumbWidth, task.thumbHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                    }
                                    if (src != null && url != null) {
                                        try {
                                            if ((task.thumbWidth != 0 && task.thumbHeight != 0)) {
                                                // Both caches store the result under the same key;
                                                // the disk cache skips keys it already maps.
                                                diskCache.put(url + task.thumbWidth + task.thumbHeight, src);
                                                memoryCache.put(url + task.thumbWidth + task.thumbHeight, src);
                                            } else {
                                                diskCache.put(url, src);
                                                memoryCache.put(url, src);
                                            }
                                            fadeIn = true;
                                        } catch (OutOfMemoryError ex) {
                                        }
                                    }
                                }
                            } catch (OutOfMemoryError ex) {
                                src = null;
                            }
                        }

                    }
                    // Posts code 2 even when src is null, so the UI side marks the worker idle and
                    // dispatches the next task.
                    if (resultHandler != null) {
                        Message m = resultHandler.obtainMessage(2, src);
                        resultHandler.sendMessage(m);
                    }
                    break;
                case MSG_EXIT:
                    Looper.myLooper().quit();
                    break;
            }
        }

    }

}
