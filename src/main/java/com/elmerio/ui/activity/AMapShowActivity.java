/*
 * Shows a 2D AMap map with a marker and a centre icon, centred either on coordinates passed to
 * start or on the device's first location fix. onCreate decides which: with an initLocation extra
 * it builds the map at once, and otherwise the LocationHelper callback builds it on the first fix.
 * Every fix updates targetLocation, which the position button animates the camera to. The MapView
 * gets each lifecycle call from the matching activity method, and the locator is stopped in
 * onDestroy.
 */
package com.elmerio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.elmerio.base.BaseActivity;
import com.elmerio.logic.location.LocationHelper;
import com.elmerio.logic.location.LocationInfo;
import com.zenrezo.vchat.R;

/**
 * 高德地图显示地点信息的类
 */
public class AMapShowActivity extends BaseActivity implements View
        .OnClickListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener {
    private MapView mapView;
    private Marker marker;
    /**
     * Starts as the marker's initial position and is replaced by the camera target after each
     * finished camera move.
     */
    private LatLng markerPosition;
    private AMap aMap;
    private UiSettings uiSettings;
    private ImageView centerImage;
    private ImageButton positionButton;
    private Animation centerAnimation;

    private ImageView backButton;

    /**
     * currentLocation is where the map is built and first centred; targetLocation is the latest
     * location fix and stays null until one arrives.
     */
    private LatLonPoint currentLocation;
    private LatLonPoint targetLocation;

    /**
     * 定位器
     */
    private LocationHelper locator;

    /**
     * The location extra is added only when both strings parse to positive values: "39.9" and
     * "116.4" add it, while "-33.8" or text that is not a number drops it, and the activity then
     * centres on the device's location instead.
     */
    public static void start(Context context, String latitude, String longitude) {
        Intent intent = new Intent(context, AMapShowActivity.class);
        double initLatitude = parseDoubleOrDefault(latitude, -1);
        double initLongitude = parseDoubleOrDefault(longitude, -1);
        if (initLatitude > 0 && initLongitude > 0) {
            intent.putExtra("initLocation", new double[]{initLatitude, initLongitude});
        }
        context.startActivity(intent);
    }

    /**
     * Returns defaultValue, after printing the stack trace, when src is not a number.
     */
    private static double parseDoubleOrDefault(String src, double defaultValue) {
        try {
            return Double.parseDouble(src);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_show);
        findViews();
        backButton.setOnClickListener(this);
        positionButton.setOnClickListener(this);
        // The MapView gets onCreate with the saved state before its map is obtained in initMap.
        mapView.onCreate(savedInstanceState);
        locator = new LocationHelper(this);
        boolean shouldCenter = true;
        // A failure while reading the extra leaves shouldCenter true, so the map then waits for a
        // location fix.
        try {
            if (getIntent().hasExtra("initLocation")) {
                double[] center = getIntent().getDoubleArrayExtra("initLocation");
                currentLocation = new LatLonPoint(center[0], center[1]);
                shouldCenter = false;
            }
        } catch (Exception e) {
        }
        // Copied into a final local so that the anonymous callback can read it.
        final boolean centerOnLocation = shouldCenter;
        locator.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(LocationInfo location) {
                targetLocation = new LatLonPoint(location.getLatitude(), location.getLongitude());
                // Only the first fix sets up the map, so later fixes don't pull the camera back.
                if (centerOnLocation && aMap == null) {
                    currentLocation = new LatLonPoint(location.getLatitude(), location.getLongitude
                            ());
                    setupMap();
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {

            }
        });
        // With a passed location the map is built immediately; otherwise setupMap runs from the
        // first fix. The locator starts in both cases so the position button has a target.
        if (!shouldCenter) {
            setupMap();
        }
        locator.start();
    }

    /**
     * The animation is loaded before initMap registers the camera listener, because
     * onCameraChangeFinish plays it.
     */
    private void setupMap() {
        centerAnimation = AnimationUtils.loadAnimation(this, R.anim.amap_center_anim);
        initMap();
    }

    private void findViews() {
        mapView = (MapView) findViewById(R.id.mapview);
        centerImage = (ImageView) findViewById(R.id.center_image);
        positionButton = (ImageButton) findViewById(R.id.position_btn);
        backButton = (ImageView) findViewById(R.id.base_back);
    }


    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Listeners and the marker are set up only once.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);

            // The marker is placed at currentLocation, and the 0.5 anchor centres its icon on that
            // point.
            marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.amap_marker)))
                    .position(new LatLng(currentLocation.getLatitude(), currentLocation
                            .getLongitude())));
            markerPosition = marker.getPosition();
        }
        // Runs on every call, moving the camera without animation to currentLocation at zoom level
        // 20.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation
                .getLatitude(), currentLocation.getLongitude()), 20));
    }

    /**
     * The MapView resumes along with the activity; onPause, onSaveInstanceState and onDestroy
     * below pass their calls on in the same way.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stopping the locator ends location callbacks once the activity is destroyed.
        locator.stop();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The camera target becomes the new marker position, and the centre image animation
        // replays once for each finished move.
        markerPosition = cameraPosition.target;
        centerImage.startAnimation(centerAnimation);
    }

    @Override
    public void onClick(View v) {
        if (v == positionButton) {
            // 尚未定位到当前位置时不移动
            if (targetLocation != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(targetLocation
                        .getLatitude(), targetLocation.getLongitude()), 20));
            }
        } else if (v == backButton) {
            this.finish();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Shows only the tapped latitude in a short toast.
        Toast.makeText(this, "latitude" + String.valueOf(latLng.latitude), Toast.LENGTH_SHORT)
                .show();
    }
}
