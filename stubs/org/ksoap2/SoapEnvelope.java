package org.ksoap2;

/** Stand-in for ksoap2-android's SoapEnvelope (no registry serves it): the request and reply bodies. */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public Object bodyIn;
    public Object bodyOut;
    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
