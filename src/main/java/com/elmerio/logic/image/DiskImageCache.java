/*
 * Stores bitmaps as JPEG files in one directory, one file per URL, and tracks them in an
 * access-ordered map from URL to path. The least recently used files are deleted once the entry
 * count or the tracked byte total passes its limit. open makes the directory and returns null
 * unless it ends up a writable directory. get and put both lock the map: get adopts a matching
 * file already on disk into the map before decoding it, and put writes only URLs not yet mapped,
 * then trims.
 */
package com.elmerio.logic.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small utility class to cache images onto disk. This cache
 * handles evicting its least recently accessed entry when the cache capacity is
 * reached.
 */
public class DiskImageCache {

    private static final FilenameFilter cacheFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return filename.startsWith("cache_");
        }
    };
    private final int maxEntries = 64;
    private long maxSize = 5 * 1024 * 1024;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 70;
    private final int bufferSize = 4096;
    /**
     * The true flag orders by access, so every get, including the lookup in put, moves an entry to
     * the end, and the iterator's first entry is the least recently used.
     */
    private final Map<String, String> entries = Collections
            .synchronizedMap(new LinkedHashMap<String, String>(32, 0.75f, true));
    private final File directory;
    private int entryCount = 0;
    /**
     * Counts only files added to the map by this instance, using their length on disk.
     */
    private int currentSize = 0;

    private DiskImageCache(File cacheDirectory, long maxSizeBytes) {
        directory = cacheDirectory;
        maxSize = maxSizeBytes;
    }

    public static DiskImageCache open(Context ctx, File cacheDirectory, long maxSizeBytes) {
        // check if we are able to make the cache dir
        if (!cacheDirectory.exists()) {
            // mkdir makes only the last directory level; if that fails, the check below returns
            // null.
            cacheDirectory.mkdir();
        }
        if (cacheDirectory.isDirectory() && cacheDirectory.canWrite()) {
            return new DiskImageCache(cacheDirectory, maxSizeBytes);
        } else {
            return null;
        }
    }

    public static File getCacheFile(Context ctx, String cacheDir) {
        String cacheFileDir = ctx.getCacheDir().getPath();
        return new File(cacheFileDir + File.separator + cacheDir);
    }

    public static String buildFilePath(File directory, String url) {
        try {
            return directory.getPath() + File.separator + "cache_" + URLEncoder.encode(url.replace("*", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The VM should always have UTF-8.
            return null;
        }
    }

    private void trimToSize() {
        // trim the cache to max size.
        // this is to make sure we don't keep too many disk images.
        int trimCount = 0;
        // Removes at most four entries per call even if the limits are still exceeded; the next
        // put continues the trim.
        while ((entryCount > maxEntries || currentSize > maxSize) && trimCount++ < 4) {
            java.util.Map.Entry<String, String> eldest = entries.entrySet().iterator().next();
            File eldestFile = new File(eldest.getValue());
            // The length is read before the delete, since a deleted file reports zero.
            long fileSize = eldestFile.length();
            entries.remove(eldest.getKey());
            eldestFile.delete();

            entryCount = entries.size();
            currentSize -= fileSize;
        }
    }

    private void addEntry(String url, String filePath) {
        entries.put(url, filePath);
        entryCount = entries.size();
        currentSize += new File(filePath).length();
    }

    private boolean writeBitmap(Bitmap bmp, String filePath) throws IOException {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(filePath), bufferSize);
            // compress returns false on failure, and put then deletes the partial file; finally
            // closes the stream in both cases.
            return bmp.compress(format, quality, out);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    public Bitmap get(final String url) {
        synchronized (entries) {
            try {
                String filePath = entries.get(url);
                if (filePath == null) {
                    filePath = buildFilePath(directory, url);
                    // A file left by an earlier run is added to the map here so it counts toward
                    // the limits.
                    if (new File(filePath).exists()) {
                        addEntry(url, filePath);
                    } else {
                        return null; // cache miss
                    }
                }
                return BitmapFactory.decodeFile(filePath);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
    }

    public void put(String url, Bitmap bmp) {
        synchronized (entries) {
            // A file on disk that was never added to the map is overwritten here.
            if (entries.get(url) == null) {
                // cache miss, store the bitmap on disk
                String filePath = buildFilePath(directory, url);
                try {
                    if (writeBitmap(bmp, filePath)) {
                        addEntry(url, filePath);
                        trimToSize();
                    } else {
                        new File(filePath).delete();
                    }
                } catch (IOException e) {
                    // Ignore exception, download already done.
                    new File(filePath).delete();
                }
            }
        }
    }

}
