/*
 * Lets the user pick a place, show it on an AMap map and send it back to the caller. Tapping the
 * top text opens SearchPOIActivity, onActivityResult stores the chosen place and centres the map,
 * and the title's send action captures a screenshot of the map. Only when that capture succeeds is
 * the result set and the screen closed. The MapView's lifecycle calls are forwarded from the
 * activity's own.
 */
package com.elmerio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.elmerio.View.TitleView;
import com.elmerio.base.BaseActivity;
import com.elmerio.logic.location.MapScreenshotHelper;
import com.elmerio.model.item.SearchAddressInfo;
import com.elmerio.utils.ToastUtil;

/**
 * Picks a place (SearchPOIActivity) and shows it on the map; send answers the place
 * ("result_select_location"), the map's zoom ("result_map_zoom") and a screenshot of the map
 * ("result_screen_shot").
 */
public class ShareLocationActivity extends BaseActivity {
    /**
     * Request code for SearchPOIActivity, matched in onActivityResult.
     */
    private static final int REQUEST_PLACE = 1;
    private MapView mapView;
    private TextView placeView;
    private SearchAddressInfo place;

    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), ShareLocationActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        placeView = new TextView(this);
        // 16 dp of padding in pixels, so on a density of 2 it becomes 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        placeView.setPadding(pad, pad, pad, pad);
        placeView.setText("选择地点");
        placeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPOIActivity.start(ShareLocationActivity.this, REQUEST_PLACE);
            }
        });
        root.addView(placeView);
        mapView = new MapView(this);
        // A height of 0 with weight 1 makes the map fill whatever height the place text leaves.
        root.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The MapView must get onCreate with the saved state before it is used, as it must get the
        // onResume, onPause and onDestroy calls further down.
        mapView.onCreate(savedInstanceState);
        TitleView.getOrCreate(this).setTitle("位置").setRightText("发送").setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the earlier place, or none, in force.
        if (requestCode == REQUEST_PLACE && resultCode == RESULT_OK) {
            place = (SearchAddressInfo) data.getSerializableExtra("result_selectItem");
            placeView.setText(place.getPoiName());
            // Centres the map on the place at zoom level 16.
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(place.getLatitude(), place.getLongitude()), 16));
        }
    }

    private void send() {
        // Sending needs a chosen place, since the result carries it.
        if (place == null) {
            ToastUtil.show("请先选择地点");
            return;
        }
        // The capture reports back through a callback, so the result is set only once a file
        // exists.
        MapScreenshotHelper.capture(mapView.getMap(), new MapScreenshotHelper.ScreenshotCallback() {
            @Override
            public void onSuccess(String file) {
                // The zoom is read when the screenshot is ready, so it holds any zoom the user
                // made after choosing the place.
                setResult(RESULT_OK, new Intent().putExtra("result_select_location", place)
                        .putExtra("result_map_zoom", mapView.getMap().getCameraPosition().zoom)
                        .putExtra("result_screen_shot", file));
                finish();
            }

            @Override
            public void onFailure() {
                // On failure the screen stays open and the user can press send again.
                ToastUtil.show("地图截图失败");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
