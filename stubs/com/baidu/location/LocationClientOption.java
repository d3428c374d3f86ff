package com.baidu.location;

/** Stand-in for the Baidu location SDK's options (a device service). */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public void setLocationMode(LocationMode mode) { }
    public void setCoorType(String type) { }
    public void setScanSpan(int ms) { }
    public void setIsNeedAddress(boolean need) { }
    public void setNeedDeviceDirect(boolean need) { }
}
