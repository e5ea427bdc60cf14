/*
 * Runs a camera preview outside any call. onCreate hands over the FaceUnity control layout,
 * attaches the shared beauty filter, then enables RTC, camera capture, frame filtering and video
 * before it adds a surface and starts the preview. onDestory undoes these steps in reverse order
 * and frees both effect engines. onCreate must run before onDestory, which detaches the filter
 * that onCreate made.
 */
package com.netease.nim.avchatkit;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserverLite;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;

/**
 * A camera preview outside a call, with the beauty effects on its frames, for the beauty settings
 * screen. The FaceUnity controls go in faceUnityContainer.
 */
public class NimCameraPreviewer {
    private final Activity activity;
    private final FrameLayout surfaceHolder;
    private final ViewGroup faceUnityContainer;
    private AVChatStateObserverLite effects;

    public NimCameraPreviewer(Activity activity, FrameLayout surfaceHolder, ViewGroup faceUnityContainer) {
        this.activity = activity;
        this.surfaceHolder = surfaceHolder;
        this.faceUnityContainer = faceUnityContainer;
    }

    public void onCreate() {
        FaceUSDK.setFaceuCtrLayout(faceUnityContainer);
        effects = NimAVSDK.beautyFilter(activity);
        AVChatManager manager = AVChatManager.getInstance();
        manager.observeAVChatState(effects, true);
        manager.enableRtc();
        manager.setupVideoCapturer(AVChatVideoCapturerFactory.createCameraCapturer());
        // Enables the SDK's video frame filter callback, which the beauty observer attached above
        // relies on to see the camera frames.
        manager.setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        manager.enableVideo();
        surfaceHolder.addView(NimAVSDK.videoView(activity));
        manager.startVideoPreview();
    }

    public void onDestory() {
        AVChatManager manager = AVChatManager.getInstance();
        // Teardown runs in reverse of onCreate: preview, video, RTC, then the filter, and the
        // engines are released only after that.
        manager.stopVideoPreview();
        manager.disableVideo();
        manager.disableRtc();
        manager.observeAVChatState(effects, false);
        EffectSDK.release();
        FaceUSDK.release();
    }

    /** Shows or hides the FaceUnity controls. */
    public void toggleCtrlBar() {
        FaceUSDK.showOrHideLayout();
    }
}
