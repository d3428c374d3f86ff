package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import javax.xml.parsers.DocumentBuilderFactory;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for ksoap2-android's HttpTransportSE: POSTs a SOAP 1.1 envelope built from the
 * envelope's bodyOut and parses the reply body into bodyIn (a SoapObject whose properties are the
 * text of the reply element's children).
 */
public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        SoapObject out = (SoapObject) envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>")
                .append('<').append(out.getName()).append(" xmlns=\"").append(escape(out.getNamespace())).append("\">");
        for (int i = 0; i < out.getPropertyCount(); i++) {
            xml.append('<').append(out.getPropertyName(i)).append('>')
                    .append(escape(String.valueOf(out.getProperty(i))))
                    .append("</").append(out.getPropertyName(i)).append('>');
        }
        xml.append("</").append(out.getName()).append("></soap:Body></soap:Envelope>");

        HttpURLConnection conn = (HttpURLConnection) new URL(url.replaceFirst("\\?wsdl$", "")).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        conn.setRequestProperty("SOAPAction", soapAction);
        OutputStream os = conn.getOutputStream();
        os.write(xml.toString().getBytes("UTF-8"));
        os.close();
        if (conn.getResponseCode() != 200) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        in.close();
        envelope.bodyIn = parse(buf.toByteArray());
    }

    private static SoapObject parse(byte[] reply) throws XmlPullParserException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(reply)).getDocumentElement();
            Element body = firstChild(root);
            Element response = firstChild(body);
            SoapObject result = new SoapObject(response.getNamespaceURI(), response.getLocalName());
            for (Node n = response.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    result.addProperty(n.getLocalName(), n.getTextContent());
                }
            }
            return result;
        } catch (Exception e) {
            throw new XmlPullParserException("bad SOAP reply: " + e);
        }
    }

    private static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalStateException("empty element " + e.getNodeName());
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
