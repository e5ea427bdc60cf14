/*
 * Runs one-shot AMap location requests and reports each fix or error to a replaceable
 * LocationCallback. The constructor builds the client with fixed options and one listener. start
 * triggers a request, the listener turns a successful AMapLocation into an AmapLocationInfo, and
 * stop destroys the client. A no-op callback stays in place until setCallback is called, so
 * results arriving earlier are dropped.
 */
package com.elmerio.logic.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {
    /**
     * 结果回调
     */
    public interface LocationCallback {
        /**
         * 成功获取到当前位置
         *
         * @param l LocationInfo
         */
        void onLocation(LocationInfo l);

        /**
         * 获取位置错误
         *
         * @param code 错误码
         * @param des  描述
         */
        void onError(int code, String des);
    }

    public LocationHelper(Context context) {
        // The application context is used so the client does not hold on to the caller's Activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationListener = createLocationListener();
        locationClient.setLocationOption(createOption());
        locationClient.setLocationListener(locationListener);
        // Set in the constructor so the listener has a callback even before setCallback; passing
        // null to setCallback removes that guarantee.
        callback = createEmptyCallback();
    }

    /**
     * 创建一个空的位置回调对象
     *
     * @return LocationCallback
     */
    private LocationCallback createEmptyCallback() {
        return new LocationCallback() {
            @Override
            public void onLocation(LocationInfo l) {
            }

            @Override
            public void onError(int code, String des) {
            }
        };
    }

    /**
     * 创建位置监听器
     *
     * @return AMapLocationListener
     */
    private AMapLocationListener createLocationListener() {
        return new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Error code 0 means a fix; any other code goes to onError with the library's
                    // code and text.
                    if (amapLocation.getErrorCode() == 0) {
                        callback.onLocation(LocationConverter.convert(amapLocation));
                    } else {
                        //定位失败
                        callback.onError(amapLocation.getErrorCode(), amapLocation.getErrorInfo());
                    }
                } else {
                    // A null location is reported with code -1, a value chosen here, not by the
                    // library.
                    callback.onError(-1, "定位失败");
                }
            }
        };
    }

    /**
     * 根据默认参数创建定位option
     *
     * @return AMapLocationClientOption
     */
    private AMapLocationClientOption createOption() {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //只使用单次定位
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(false);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(30000);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //获取一次定位结果
        locationOption.setOnceLocation(true);
        //不获取最近精度最高的一次定位结果
        locationOption.setOnceLocationLatest(false);
        //设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用设备传感器
        locationOption.setSensorEnable(false);
        //设置是否开启wifi扫描
        locationOption.setWifiScan(true);
        //设置是否使用缓存定位
        locationOption.setLocationCacheEnable(true);

        return locationOption;
    }

    /**
     * 停止并回收
     */
    public void stop() {
        // A second call does nothing, since the client is cleared after onDestroy.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * 开启定位
     */
    public void start() {
        // Needs a client that stop has not destroyed; the result arrives later through the
        // listener, not from this call.
        locationClient.startLocation();
    }

    private LocationCallback callback;

    public static class LocationConverter {
        /**
         * 转换AmapLocation 为自定义数据结构LocationInfo
         *
         * @param l AMapLocation
         * @return LocationInfo
         */
        public static LocationInfo convert(AMapLocation l) {
            // Keeps callers on the LocationInfo interface; AmapLocationInfo is the implementation
            // built here.
            return new AmapLocationInfo(l);
        }
    }

    private AMapLocationClient locationClient = null;
    private final AMapLocationListener locationListener;
}
