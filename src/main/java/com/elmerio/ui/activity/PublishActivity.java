/*
 * Collects a post's text, picked media and an optional place, hands them to the shared upload
 * manager as one task, and closes. onCreate wires the views, the publish action, the place label
 * and a location lookup, then builds the media picker from images passed in the starting intent.
 * The place can come from that lookup or be replaced by a pick from SearchPOIActivity under
 * request code 100. publishPost sends either a single video (cover plus file) or every image,
 * posts a TaskUpdate event and finishes without waiting for the upload.
 */
package com.elmerio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.faceunity.R;
import com.lzy.imagepicker.bean.ImageItem;
import com.elmerio.View.TitleView;
import com.elmerio.View.picker.MediaPickerHelper;
import com.elmerio.base.BaseActivity;
import com.elmerio.basemodule.events.EventMessages;
import com.elmerio.basemodule.manager.upload.TaskModel;
import com.elmerio.basemodule.manager.upload.UploadFileManager;
import com.elmerio.logic.location.LocationHelper;
import com.elmerio.logic.location.LocationInfo;
import com.elmerio.model.item.SearchAddressInfo;
import com.elmerio.track.request.SendTrackRequest;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PublishActivity extends BaseActivity {
    View scrollView;
    private MediaPickerHelper mediaPicker;
    private RecyclerView imageRecycler;
    private EditText contentEdit;
    private TextView locationText;
    public LocationInfo selectedLocation;

    private LocationHelper locationHelper;

    /**
     * The starting intent's "extra_image_items" list seeds the picker, and savedState is handed on
     * so the picker can restore its own state.
     */
    private void initMediaPicker(Bundle savedState) {
        mediaPicker = new MediaPickerHelper(this, imageRecycler, (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items"));
        mediaPicker.init(savedState);
    }

    private void initLocation() {
        locationHelper = new LocationHelper(this);
        // onError falls back to the placeholder label; onLocation stores the fix and labels it
        // with the probable address, else the POI name, else the placeholder.
        locationHelper.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onError(int statusCode, String failReason) {
                locationText.setText("选择位置");
            }

            @Override
            public void onLocation(LocationInfo location) {
                selectedLocation = location;
                String locationName = location.getProbablyAddress();
                if(TextUtils.isEmpty(locationName)) {
                    locationName = location.getPoiName();
                }

                if (TextUtils.isEmpty(locationName)) {
                    locationName = "选择位置";
                }
                locationText.setText(locationName);

            }
        });
        // Stopped in onDestroy.
        locationHelper.start();
    }

    protected void initViews() {
        scrollView = findViewById(R.id.scrollView);
        imageRecycler = (RecyclerView) findViewById(com.zenrezo.vchat.R.id.recyclerView);
        contentEdit = (EditText) findViewById(com.zenrezo.vchat.R.id.et_content);
        locationText = (TextView) findViewById(com.zenrezo.vchat.R.id.txt_location);
    }

    /**
     * Sets a listener on locationText, so initViews must run first; onCreate calls them in that
     * order.
     */
    protected void initTitleBar() {
        TitleView.getOrCreate(this).setTitle("发布动态");
        TitleView.getOrCreate(this).setRightText("发布");
        TitleView.getOrCreate(this).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishPost();
            }
        });

        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 100 is the one onActivityResult checks for the picked place.
                SearchPOIActivity.start(PublishActivity.this, 100);
            }
        });
    }

    private void publishPost() {
        ArrayList<ImageItem> images = mediaPicker.getImages();

        // 只有第一个item是video类型时才按视频发布
        ImageItem video = null;
        // Only the first item decides video mode: [video, photo] publishes just that video, while
        // [photo, video] publishes both items' path values as images.
        if (images.size() > 0) {
            ImageItem first = images.get(0);
            if (first.isVideo) {
                video = first;
            }
        }

        // paths goes to the upload manager alongside the params; in video mode it holds the cover
        // first, then the video file.
        List<String> paths = new ArrayList<>();
        if (video != null) {
            paths.add(video.path); // video cover
            paths.add(video.videoPath); // video file
        } else {
            for (int i = 0;i < images.size(); i ++) {
                paths.add(images.get(i).path);
            }
        }

        // A LinkedHashMap keeps the fields in the order they are added here.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        if (selectedLocation != null) {
            if (selectedLocation.getPoiName() != null) {
                params.put("poi", selectedLocation.getPoiName());
            }

            if (selectedLocation.getProbablyAddress() != null) {
                params.put("location", selectedLocation.getProbablyAddress());
            }

            // Longitude comes first, e.g. 116.4 and 39.9 give "116.4,39.9".
            params.put("coordinate", selectedLocation.getLongitude() + "," + selectedLocation.getLatitude());
        }

        params.put("content", contentEdit.getText().toString());
        String event = "PublishTrack_Image";
        if (video != null) {
            // A 720 by 1280 video gives {"resolution":"720x1280"}.
            String videoAttr = "{\"resolution\":\"" + video.width + "x" + video.height + "\"}";
            params.put("video_cover", new File(video.path));
            params.put("video", new File(video.videoPath));
            params.put("video_attr", videoAttr);
            event = "PublishTrack_Video";
        } else {
            for (int i = 0;i < paths.size(); i ++) {
                // Keys run images[0], images[1], ...; with no images none are added and only
                // content and place fields remain.
                params.put("images[" + i +"]", new File(paths.get(i)));
            }
        }

        SendTrackRequest request = new SendTrackRequest();
        request.setBulkingParam(params);

        // extra gives the task the raw text, the original media items and the params next to the
        // request.
        Map<String, Object> extra = new HashMap<>();
        extra.put("content", contentEdit.getText().toString());
        if (video != null) {
            extra.put("video", video);
        } else {
            extra.put("images", images);
        }
        extra.put("params", params);

        TaskModel task = UploadFileManager.getInstance().uploadTask(request, paths, extra, event);
        // The task is announced before the screen closes so listeners can show its progress.
        EventBus.getDefault().post(new EventMessages.TaskUpdate(task));

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the picker first, whatever its request code.
        this.mediaPicker.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_OK) {
            SearchAddressInfo selectedItem = (SearchAddressInfo)data.getSerializableExtra("result_selectItem");
            if(selectedItem != null) {
                // the picked place is the one the post carries
                selectedLocation = selectedItem;
                String locationName = selectedItem.getProbablyAddress();
                if(TextUtils.isEmpty(locationName)) {
                    locationName = selectedItem.getPoiName();
                }
                // An unnamed pick keeps the current label text, though selectedLocation is still
                // replaced.
                if (TextUtils.isEmpty(locationName)) {
                    locationName = locationText.getText().toString();
                }
               locationText.setText(locationName);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zenrezo.vchat.R.layout.activity_publish);

        // initViews must precede initTitleBar and initLocation, which touch locationText;
        // initMediaPicker needs imageRecycler.
        initViews();
        initTitleBar();
        initLocation();
        initMediaPicker(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.locationHelper.stop();
    }
}
