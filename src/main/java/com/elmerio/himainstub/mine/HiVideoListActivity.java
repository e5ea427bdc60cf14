/*
 * Lists video posts and lets the user publish a new one. The title's right text starts a
 * VideoPicker with request code 10, onActivityResult passes that result back to the picker, and
 * the picker's callback hands the chosen file to uploadVideo. uploadVideo makes a thumbnail and
 * packs the cover, video and resolution into a SendTrackRequest. It then queues the request with
 * UploadFileManager and posts the returned task on EventBus.
 */
package com.elmerio.himainstub.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.util.PathUtil;
import com.cydalin.mmbaselib.thumb.VideoThumbnail;
import com.lzy.imagepicker.bean.ImageItem;
import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.basemodule.manager.upload.TaskModel;
import com.elmerio.basemodule.manager.upload.UploadFileManager;
import com.elmerio.track.request.SendTrackRequest;
import com.elmerio.ui.main.video.VideoDynamicFragment;
import com.elmerio.utils.VideoPicker;
import com.zenrezo.vchat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HiVideoListActivity extends BaseActivity {

    public static void start(Context context) {
        Intent extras = new Intent(context, HiVideoListActivity.class);
        context.startActivity(extras);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_video_list);
        // 标题
        TitleView titleView = TitleView.getOrCreate(getActivity());
        titleView.setTitle("视频");
        titleView.setRightText("发布视频");

        VideoDynamicFragment tabFragment = VideoDynamicFragment.newInstance();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_fragment_container, tabFragment)
                .commitAllowingStateLoss();

        // The picker must exist before the right-text click can fire, and it is a field so that
        // onActivityResult can reach it.
        videoPicker = new VideoPicker(getActivity(), new VideoPicker.VideoSelectedListener() {
            @Override
            public void onVideoSelected(final File file, final String errorMsg) {
                uploadVideo(file);
            }
        });

        titleView.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // 10 is the request code, and it must equal the case in onActivityResult.
                videoPicker.startPicking(10);
            }
        });
    }

    private VideoPicker videoPicker;

    private void uploadVideo(File file) {
        ImageItem item = new ImageItem();

        // Writes a thumbnail of the video into the image path directory; without one, the upload
        // is abandoned without any message.
        VideoThumbnail.ThumbnailInfo thumbnail = VideoThumbnail.createThumbnail(file.getAbsolutePath(), PathUtil.getInstance().getImagePath());

        if (thumbnail == null) {
            return;
        }
        if (thumbnail.file == null) {
            return;
        }
        item.width = thumbnail.width;
        item.height = thumbnail.height;
        item.path = thumbnail.file.getAbsolutePath();
        item.videoPath = file.getAbsolutePath();
        item.isVideo = true;

        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(item);

        // The single item built above is flagged as a video, so it becomes videoBean and the video
        // fields below are used.
        ImageItem videoBean = null;
        if (images.size() > 0) {
            ImageItem imageItem = images.get(0);
            if (imageItem.isVideo) {// 是视频以视频为主
                videoBean = imageItem;
            }
        }


        String trackEvent = "PublishTrack_Image";
        List<String> files = new ArrayList<>();

        if (videoBean != null) {
            // The upload order is the cover first, then the video file.
            files.add(videoBean.path);
            files.add(videoBean.videoPath);
        } else {
            for (int i = 0; i < images.size(); i++) {
                files.add(images.get(i).path);
            }
        }
        // LinkedHashMap keeps the insertion order of the form fields.
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        if (videoBean != null) {
            // trackEvent becomes PublishTrack_Video here because videoBean is set.
            trackEvent = "PublishTrack_Video";
            // Builds a small JSON string; for example, width 720 and height 1280 give
            // {"resolution":"720x1280"}.
            String attr = "{\"resolution\":\"" + videoBean.width + "x" + videoBean.height + "\"}";
            param.put("video_cover", new File(videoBean.path));
            param.put("video", new File(videoBean.videoPath));
            param.put("video_attr", attr);
        } else {
            for (int i = 0; i < files.size(); i++) {
                param.put("images[" + i + "]", new File(files.get(i)));
            }
        }

        SendTrackRequest request = new SendTrackRequest();
        request.setBulkingParam(param);

        // taskData carries the item and the form params alongside the upload task.
        Map<String, Object> taskData = new HashMap<>();
        if (videoBean != null) {
            taskData.put("video", videoBean);
        } else {
            taskData.put("images", images);
        }

        taskData.put("params", param);
        TaskModel model = UploadFileManager.getInstance().uploadTask(request, files, taskData, trackEvent);

        // Any EventBus subscriber to TaskUpdate learns of the new task.
        EventBus.getDefault().post(new EventMessages.TaskUpdate(model));


    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // resultCode is not checked here, so cancelled picks also reach handleResult.
                videoPicker.handleResult(data);
                break;

        }
    }
}
