package com.elmerio.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;

import com.elmerio.MMApplication;
import com.elmerio.model.prefs.AppPrefs;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Sizes for the track image grids, thumbnail tokens, md5 names, the image folder and round bitmaps.
 */
public class DisplayUtils {

    public static String cacheDirPath;

    /**
     * Lowercase hex md5 of the UTF-8 bytes, 32 characters.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Token of a thumbnail url "url/WxH/token": md5 of the server's thumb_key (from /sys/getconfig)
     * followed by "WxH".
     */
    public static String buildThumbToken(int width, int height) {
        return md5(AppPrefs.getInstance().getString("thumb_key", "") + width + "x" + height);
    }

    public static int dipToPx(int dip) {
        return DensityUtils.dpToPx(dip);
    }

    private static int screenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    private static ViewGroup.LayoutParams size(ViewGroup.LayoutParams params, int width, int height) {
        params.width = width;
        params.height = height;
        return params;
    }

    /** A square half the screen wide. */
    public static ViewGroup.LayoutParams applyHalfSquare(ViewGroup.LayoutParams params, Activity activity) {
        int half = screenWidth(activity) / 2;
        return size(params, half, half);
    }

    /** Half the screen wide and half as high, so two of them stack beside a half square. */
    public static ViewGroup.LayoutParams applyHalfWidthRatio(ViewGroup.LayoutParams params, Activity activity) {
        int half = screenWidth(activity) / 2;
        return size(params, half, half / 2);
    }

    /** A square a quarter of the screen wide, so two of them sit under a half-width cell. */
    public static ViewGroup.LayoutParams applyQuarterSquare(ViewGroup.LayoutParams params, Activity activity) {
        int quarter = screenWidth(activity) / 4;
        return size(params, quarter, quarter);
    }

    /** A square a third of the screen wide, for a three-column grid. */
    public static ViewGroup.LayoutParams applyThirdSquare(ViewGroup.LayoutParams params, Activity activity) {
        int third = screenWidth(activity) / 3;
        return size(params, third, third);
    }

    /**
     * A lone image keeps its aspect ratio: its longer side gets two thirds of the screen width.
     * Without a known size it is a half square.
     */
    public static ViewGroup.LayoutParams fitParams(int width, int height, ViewGroup.LayoutParams params,
                                                   Activity activity) {
        if (width <= 0 || height <= 0) {
            return applyHalfSquare(params, activity);
        }
        int max = screenWidth(activity) * 2 / 3;
        if (width >= height) {
            return size(params, max, max * height / width);
        }
        return size(params, max * width / height, max);
    }

    /**
     * Folder for cached and saved images, created when missing.
     */
    public static String getImageDir() {
        File dir = new File(MMApplication.getInstance().getCacheDir(), "images");
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * The centred square of the bitmap, cut to a circle; outside it is transparent.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = Math.min(width, height);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (size - width) / 2f, (size - height) / 2f, paint);
        return output;
    }
}
