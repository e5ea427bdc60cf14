/*
 * Lets the user pan, zoom and rotate a picture under a crop frame, then saves the framed area as a
 * JPEG. onCreate decodes the file named by the path extra, downsampled to about screen size, and
 * once the image view is laid out adds a ClipOverlayView whose ready callback fits the bitmap into
 * the frame. Touch gestures edit baseMatrix. The sure button captures the window, cuts out the
 * frame rectangle, writes it to outputPath and returns that path as the path extra with RESULT_OK.
 */
package com.elmerio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elmerio.ui.widget.ClipOverlayView;
import com.elmerio.utils.ToastUtil;
import com.zenrezo.vchat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 裁剪图片的类
 */
public class ClipPictureActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

    private ClipOverlayView clipView;
    private ImageView sourceImage;
    private LinearLayout finishLayout;
    private LinearLayout sureLayout;
    private LinearLayout cancelLayout;
    private String imagePath;
    private Bitmap sourceBitmap;

    //图像显示矩阵
    private Matrix baseMatrix = new Matrix();

    /**
     * Snapshot of baseMatrix taken when a gesture starts; each move rebuilds baseMatrix from it,
     * so changes don't compound from event to event.
     */
    private Matrix savedMatrix = new Matrix();
    //没有触屏
    private int none = 0;
    //移动触摸模式
    private int drag = 1;
    //变换触屏模式
    private int zoom = 2;

    /**
     * Holds none, drag or zoom; it is set when a finger goes down and reset to none whenever any
     * finger lifts.
     */
    private int touchMode = none;

    //触点 开始位置
    private PointF startPoint = new PointF();
    //触点 中间位置
    private PointF midPoint = new PointF();
    //开始触点间的距离
    private float oldDistance = 1f;
    private float oldRotation = 0;

    //屏幕的宽高，用作解码图片的尺寸上限
    public int screenWidth = 0;
    public int screenHeight = 0;

    private String outputPath;

    public ClipPictureActivity() {
        // The name is fixed when the object is constructed and is built from the current time in
        // milliseconds. The same name is returned to the caller and used by
        // saveBitmap.
        outputPath = Environment.getExternalStorageDirectory().getPath() +
                "/mimi/image/avatar/" + new Date().getTime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.clip_image);
        initScreenSize();
        imagePath = getIntent().getStringExtra("path");
        sourceBitmap = decodeSampledBitmap(imagePath, screenWidth, screenHeight);
        if (sourceBitmap == null) {
            ToastUtil.showToast("所选照片无效");
            finish();
            return;
        }
        sourceImage = (ImageView) findViewById(R.id.src_pic);
        sourceImage.setOnTouchListener(this);
        sourceImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the overlay is added only once, even though
                // layout passes repeat.
                sourceImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //showClipView这个方法在图片显示出来后调用
                showClipView(sourceImage.getTop(), sourceBitmap);
            }
        });
        finishLayout = (LinearLayout) findViewById(R.id.layout_finish);
        sureLayout = (LinearLayout) findViewById(R.id.sure);
        cancelLayout = (LinearLayout) findViewById(R.id.line_cancle);

        finishLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        sureLayout.setOnClickListener(this);
    }

    /**
     * 初始化屏幕的宽高
     */
    private void initScreenSize() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
    }

    /**
     * The overlay is given the image view's top as its top-bar height, and the bitmap is shown
     * only when the overlay reports it is ready, because the fit needs the frame's size and
     * margins.
     */
    private void showClipView(int topHeight, final Bitmap bitmap) {
        clipView = new ClipOverlayView(this);
        clipView.setCustomTopBarHeight(topHeight);
        clipView.setOnClipReadyListener(new ClipOverlayView.OnClipReadyListener() {
            @Override
            public void onClipReady() {
                clipView.refreshClipBounds();
                int clipHeight = clipView.getClipHeight();
                int clipWidth = clipView.getClipWidth();
                int clipLeft = clipView.getClipLeftMargin();
                int clipXCenter = clipWidth / 2;
                int clipTop = clipView.getClipTopMargin();
                int clipYCenter = clipTop + clipHeight / 2;

                int orgBitmapWidth = bitmap.getWidth();
                int orgBitmapHeight = bitmap.getHeight();
                float wScale = ((float) clipWidth) / orgBitmapWidth;
                float hScale = 1f * clipHeight / orgBitmapHeight;

                // The bitmap's shorter side is scaled to fill the frame: the width for portrait or
                // square images, the height for landscape ones. For a 1000x500 bitmap and a
                // 600x600 frame, scale is 600 / 500 = 1.2 and the image becomes 1200x600.
                float scale = wScale;
                if (orgBitmapWidth > orgBitmapHeight) {
                    scale = hScale;
                }

                int xCenter = orgBitmapWidth / 2;
                // The top-bar height is added here, so the vertical offset below comes out as
                // clipTop plus half the frame height minus half the scaled image height minus the
                // top-bar height.
                float yCenter = orgBitmapHeight * scale / 2 + clipView.getCustomTopBarHeight();

                sourceImage.setScaleType(ImageView.ScaleType.MATRIX);
                // Scaling comes first so that the translation below is in screen pixels; the
                // scaled bitmap is centred on the clip box in both directions.
                baseMatrix.postScale(scale, scale);
                // In the 1000x500 example the x offset is clipLeft + 300 - 500 * 1.2 = clipLeft -
                // 300, so 300 pixels overhang each side of the frame.
                baseMatrix.postTranslate(clipLeft + clipXCenter - xCenter * scale, clipYCenter - yCenter);
                sourceImage.setImageMatrix(baseMatrix);
                sourceImage.setImageBitmap(bitmap);
            }
        });
        addContentView(clipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Always consumes the event so that later moves keep arriving, and reapplies baseMatrix after
     * every event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //主点按下
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(baseMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = drag;
                break;
            //副点按下
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = spacing(event);
                oldRotation = getRotation(event);
                // Zoom starts only when the fingers are more than 10 pixels apart, which keeps the
                // later ratio away from a near-zero divisor; otherwise the mode stays drag.
                if (oldDistance > 10f) {
                    savedMatrix.set(baseMatrix);
                    midPointOf(midPoint, event);
                    touchMode = zoom;
                }
                break;
            //移动事件
            case MotionEvent.ACTION_MOVE:
                if (touchMode == drag) {
                    baseMatrix.set(savedMatrix);
                    baseMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (touchMode == zoom) {
                    float newDistance = spacing(event);
                    baseMatrix.set(savedMatrix);
                    // Scaling is skipped while the fingers are 10 pixels apart or closer, but
                    // rotation still applies. Fingers going from 100 to 150 pixels apart give
                    // scale 1.5 about the midpoint fixed at gesture start.
                    if (newDistance > 10f) {
                        float scale = newDistance / oldDistance;
                        baseMatrix.postScale(scale, scale, midPoint.x, midPoint.y);

                    }
                    float newRotation = getRotation(event);
                    float deltaRotation = newRotation - oldRotation;
                    // The rotation is the change in the angle of the line between the fingers
                    // since the second one went down, so turning the pair 30 degrees turns the
                    // image 30 degrees about the same midpoint.
                    baseMatrix.postRotate(deltaRotation, midPoint.x, midPoint.y);
                }
                break;

            //抬起
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; the remaining finger moves nothing until a new
            // touch begins.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = none;
                break;
        }
        view.setImageMatrix(baseMatrix);
        return true;
    }

    //计算两个触摸点间的距离
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so it must be called only while at least two fingers are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    //计算两个触点的中点
    private void midPointOf(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    //旋转
    private float getRotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    //裁切图片
    private Bitmap clipBitmap() {
        // Crops the decor view's drawing cache, so the result is the screen as drawn rather than
        // the source bitmap.
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is added to the clip's top margin before the cached
        // window image is cropped.
        int statusBarHeight = frame.top;

        int width = clipView.getClipWidth();
        int height = clipView.getClipHeight();
        int ex = clipView.getClipLeftMargin();
        int ey = clipView.getClipTopMargin() + statusBarHeight;

        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(),
                ex, ey, width, height);

        saveBitmap(bitmap);

        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Reads only the image bounds first, then picks a sample size from the width ratio for
     * landscape images or the height ratio otherwise. For a 4000x3000 photo and a 1080x1920 screen
     * both sides exceed the request, scale is 4000 / 1080 ≈ 3.7 and inSampleSize is 3 + 1 = 4,
     * giving about 1000x750.
     */
    public Bitmap decodeSampledBitmap(String filePath, int reqWidth,
                                      int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            double be = 0;
            // If either side is smaller than requested no subsampling is done and inSampleSize
            // ends up 1; a file that can't be read reports -1 sizes, lands here too, and the
            // second decode then returns null.
            if (outWidth < reqWidth || outHeight < reqHeight) {
                be = 0;
            } else if (outWidth > outHeight) {
                double scale = (double) outWidth / reqWidth;
                outHeight = (int) (outHeight / scale);
                outWidth = reqWidth;
                be = scale;
            } else {
                double scale = (double) outHeight / reqHeight;
                outWidth = (int) (outWidth / scale);
                outHeight = reqHeight;
                be = scale;
            }

            options = new BitmapFactory.Options();
            // The +1 keeps the sample size at least 1 and rounds fractional ratios up, since the
            // cast truncates; a ratio of exactly 2.0 still becomes 3.
            options.inSampleSize = (int) be + 1;
            options.inJustDecodeBounds = false;
            options.outHeight = outHeight;
            options.outWidth = outWidth;
            return BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates the avatar directory if needed, then writes the bitmap as a quality-100 JPEG to
     * outputPath, the same path onClick returns. If creating or opening the file fails, it prints
     * the trace and returns without writing.
     */
    public void saveBitmap(Bitmap bitmap) {
        File dirFirstFolder = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/mimi/image/avatar");
        if (!dirFirstFolder.exists() || !dirFirstFolder.isDirectory()) {
            dirFirstFolder.mkdirs();
        }
        String picName = outputPath;
        File f = new File(picName);
        FileOutputStream fOut = null;
        try {
            f.createNewFile();
            fOut = new FileOutputStream(f);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The finish layout does nothing, and cancel finishes without calling setResult, so the
        // caller receives RESULT_CANCELED with no data.
        switch (v.getId()) {
            case R.id.layout_finish:
                break;
            case R.id.line_cancle:
                finish();
                break;
            case R.id.sure:
                // Cropping and saving run before the result is set, so the save has been attempted
                // by the time the caller gets the path.
                clipBitmap();
                Intent intent = new Intent();
                intent.putExtra("path", outputPath);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }

    }

}
