/*
 * Applies FaceU effects to video frames in place. The first frame that arrives without an instance
 * posts its creation to the main thread. Frames pass through unchanged until creation finishes,
 * and isIniting stops repeated frames from starting a second creation. The control layout given by
 * setFaceuCtrLayout is hidden during creation and shown once the instance arrives.
 */
package com.netease.nim.avchatkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.faceunity.FaceU;
import com.faceunity.utils.VersionUtil;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

public class FaceUSDK {
    private static FaceU faceU;
    private static boolean isIniting;
    private static ViewGroup faceuCtrLayout;
    private static Handler handler;

    private static void config(Context context) {
        Config.instance(context);
    }

    private static void destroyFaceU() {
        if (faceU == null) {
            return;
        }

        try {
            faceU.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting keeps initFaceU, and its isIniting check and set, on the main thread, so frame
     * threads never touch that flag.
     */
    public static void effect(final Context context, AVChatVideoFrame videoFrame) {
        if (faceU != null) {
            faceuEffect(videoFrame);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initFaceU(context, faceuCtrLayout);
                }
            });
        }
    }

    private static void faceuEffect(AVChatVideoFrame videoFrame) {
        if (faceU != null) {
            // effect
            switch (videoFrame.format) {
                case 1:
                    faceU.effect(videoFrame.data, videoFrame.width, videoFrame.height, FaceU.VIDEO_FRAME_FORMAT.I420);
                    break;
                case 13:
                    faceU.effect(videoFrame.data, videoFrame.width, videoFrame.height, FaceU.VIDEO_FRAME_FORMAT.NV21);
                    break;
            }
        }
    }

    private static void initFaceU(final Context context, final ViewGroup faceuConfLayout) {

        if (isIniting) {
            return;
        }

        if (faceU != null) {
            return;
        }

        isIniting = true;

        showOrHideFaceULayout(faceuConfLayout, false);
        // Creation goes ahead only when VersionUtil.isCompatible(18) and FaceU.hasAuthorized()
        // both hold; onResult stores the instance, shows the layout and clears isIniting.
        if (VersionUtil.isCompatible(18) && FaceU.hasAuthorized()) {
            FaceU.createAndAttach(context, faceuConfLayout, new FaceU.Response<FaceU>() {
                @Override
                public void onResult(FaceU faceULocal) {
                    faceU = faceULocal;
                    showOrHideFaceULayout(faceuConfLayout, true);
                    isIniting = false;
                }
            });
        }
    }

    /**
     * Errors from destroy() are printed and swallowed, so the references are cleared regardless.
     */
    public static void release() {
        destroyFaceU();
        faceU = null;
        faceuCtrLayout = null;
    }

    /**
     * The main-looper handler is created on first use and then reused.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    public static void setFaceuCtrLayout(ViewGroup faceuCtrLayout) {
        FaceUSDK.faceuCtrLayout = faceuCtrLayout;
    }

    /**
     * Sets the same visibility on each direct child and on the layout itself; null is ignored.
     */
    private static void showOrHideFaceULayout(ViewGroup faceuLayout, boolean isShow) {
        if (faceuLayout == null) {
            return;
        }
        for (int i = 0; i < faceuLayout.getChildCount(); i++) {
            faceuLayout.getChildAt(i).setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        faceuLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles the layout: a visible one is hidden, otherwise it is shown; does nothing until an
     * instance exists and a layout is set.
     */
    public static void showOrHideLayout() {
        if (faceU != null && faceuCtrLayout != null) {
            showOrHideFaceULayout(faceuCtrLayout, faceuCtrLayout.getVisibility() != View.VISIBLE);
        }
    }

}
