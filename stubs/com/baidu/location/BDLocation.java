package com.baidu.location;

/** Stand-in for the Baidu location SDK's fix (a device service): an address with no values. */
public class BDLocation {
    public String getCity() { return null; }
    public String getProvince() { return null; }
    public String getAddrStr() { return null; }
    public String getDistrict() { return null; }
    public String getStreet() { return null; }
    public String getStreetNumber() { return null; }
}
