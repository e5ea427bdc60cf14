// Stand-in for the FaceUnity SDK (not served): this build holds no FaceUnity licence, so it is
// never authorised and never made; effect leaves frames as they are.
package com.faceunity;

import android.content.Context;
import android.view.ViewGroup;

public class FaceU {
    public enum VIDEO_FRAME_FORMAT { I420, NV21 }

    public interface Response<T> {
        void onResult(T result);
    }

    public static boolean hasAuthorized() {
        return false;
    }

    public static void createAndAttach(Context context, ViewGroup ctrlLayout, Response<FaceU> response) {
        response.onResult(new FaceU());
    }

    public void effect(byte[] data, int width, int height, VIDEO_FRAME_FORMAT format) {
    }

    public void destroy() {
    }
}
