/*
 * Wraps one Baidu LocationClient in a lazily created singleton built on the application object.
 * The client is configured once by getLocationOption. bindService installs the single listener and
 * starts the client, requestLocation asks for a fix only once the client has started, and
 * unbindService stops it.
 */
package com.selritix.Common;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selritix.tools.MyApplication;

public class BLocator {

    private static BLocator mInstance;
    private Context mContext;
    private LocationClientOption mClientOption;
    private LocationClient mLocationClient;
    private BDLocationListener mListener;

    /**
     * With a null context nothing is created and mLocationClient stays null. requestLocation and
     * unbindService then just return, but bindService would throw NullPointerException.
     */
    public BLocator(Context con) {
        if (con != null) {
            mContext = con;
            mClientOption = getLocationOption();
            mLocationClient = new LocationClient(mContext, mClientOption);
        }
    }

    public static  BLocator getInstance() {
        if (mInstance == null) {
            mInstance = new BLocator(MyApplication.getInstance());
        }
        return mInstance;
    }

    public void bindService(BDLocationListener locationListener) {
        // Unregistering the previous listener keeps one callback active, so a later caller
        // silently takes over updates from an earlier one.
        if (mListener != null) {
            mLocationClient.unRegisterLocationListener(mListener);
        }
        mListener = locationListener;
        mLocationClient.registerLocationListener(mListener);
        mLocationClient.start();
    }
    public boolean requestLocation() {
        boolean requested = false;
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
            Log.d("onTest", "requestLocation");
            requested = true;
        }
        return requested;
    }
    public void unbindService() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    private LocationClientOption getLocationOption(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(500);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//需要地址信息
        option.setNeedDeviceDirect(true);//需要设备方向结果
        return option;
    }
}
