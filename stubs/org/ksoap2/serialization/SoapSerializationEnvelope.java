package org.ksoap2.serialization;

import java.io.IOException;
import org.ksoap2.SoapEnvelope;

/** Stand-in for ksoap2-android's SoapSerializationEnvelope. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of the reply body, as ksoap2 returns it. */
    public Object getResponse() throws IOException {
        if (!(bodyIn instanceof SoapObject) || ((SoapObject) bodyIn).getPropertyCount() == 0) {
            throw new IOException("no SOAP response");
        }
        return ((SoapObject) bodyIn).getProperty(0);
    }
}
