package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the remote SOAP service that the app calls (no such server can be had here). It
 * listens on 127.0.0.1 and answers the two SOAP methods the app uses:
 * ProcessJson (the JSON requests of JsonTool, dispatched on body.head.trans_no) and
 * Serviceprocessing (the XML requests of XMLMaker, dispatched on request/trans_no).
 * Its records are loaded from the JSON files in stubs/data at start and changed in memory; each
 * operation (registered by the *Ops classes beside it) computes its reply from the request and
 * those records.
 */
public class StandInServer {
    /** A JSON operation: the request object (empty when none was sent) to the response object. */
    public interface Op {
        JSONObject answer(JSONObject request);
    }

    /** An XML operation: the request element to the inner XML of the reply's response element. */
    public interface XmlOp {
        String answer(Element request);
    }

    /** All records, by collection name. */
    public final JSONObject db = new JSONObject();
    private final Map<String, Op> ops = new HashMap<String, Op>();
    private final Map<String, XmlOp> xmlOps = new HashMap<String, XmlOp>();
    private HttpServer http;

    public StandInServer() throws IOException {
        File dir = new File(System.getProperty("standin.data", "stubs/data"));
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("no data folder " + dir.getAbsolutePath());
        }
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.getName().endsWith(".json")) {
                db.putAll(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), "UTF-8")));
            }
        }
        AccountOps.register(this);
        KnowledgeOps.register(this);
        MessageOps.register(this);
        IndexOps.register(this);
        DoctorOps.register(this);
        TeamOps.register(this);
    }

    public void register(String transNo, Op op) {
        ops.put(transNo, op);
    }

    public void registerXml(String transNo, XmlOp op) {
        xmlOps.put(transNo, op);
    }

    /** Starts listening on 127.0.0.1 (port 0: a free one) and returns the service address. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/EsbBusService.asmx?wsdl";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** A records collection, created empty when the data files have none. */
    public JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String reply;
        int status = 200;
        try {
            Document soap = parse(read(ex.getRequestBody()));
            Element method = firstElement(firstElement(soap.getDocumentElement()));
            String name = method.getLocalName();
            String arg = firstElement(method).getTextContent();
            String result = "ProcessJson".equals(name) ? processJson(arg) : serviceprocessing(arg);
            reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + escape(result)
                    + "</" + name + "Result></" + name + "Response></soap:Body></soap:Envelope>";
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        byte[] b = reply.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    String processJson(String text) {
        JSONObject body = JSON.parseObject(text).getJSONObject("body");
        String trans = body.getJSONObject("head").getString("trans_no");
        JSONObject request = body.getJSONObject("request");
        if (request == null) {
            request = body.getJSONObject("resquest");
        }
        Op op = ops.get(trans);
        JSONObject response = op == null ? fail("102", "未知的交易编码" + trans)
                : op.answer(request == null ? new JSONObject() : request);
        JSONObject out = new JSONObject();
        JSONObject outBody = new JSONObject();
        outBody.put("response", response);
        out.put("body", outBody);
        return out.toJSONString();
    }

    String serviceprocessing(String text) throws Exception {
        Element request = (Element) parse(text).getElementsByTagName("request").item(0);
        String trans = request.getElementsByTagName("trans_no").item(0).getTextContent();
        XmlOp op = xmlOps.get(trans);
        String inner = op == null ? "<ret_code>102</ret_code><ret_info>未知的交易编码</ret_info>" : op.answer(request);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><body><response>" + inner + "</response></body>";
    }

    /** A reply with ret_code "0". */
    public static JSONObject ok() {
        JSONObject r = new JSONObject();
        r.put("ret_code", "0");
        r.put("ret_info", "成功");
        return r;
    }

    public static JSONObject fail(String code, String info) {
        JSONObject r = new JSONObject();
        r.put("ret_code", code);
        r.put("ret_info", info);
        return r;
    }

    /** The member whose member_num and access_token the request carries, or null. */
    public JSONObject member(JSONObject request) {
        JSONObject user = find("users", "member_num", request.getString("member_num"));
        if (user == null || !user.getString("access_token").equals(request.getString("access_token"))) {
            return null;
        }
        return user;
    }

    /** The first record of a collection whose field equals value, or null. */
    public JSONObject find(String table, String field, String value) {
        for (Object o : table(table)) {
            JSONObject r = (JSONObject) o;
            if (value != null && value.equals(r.getString(field))) {
                return r;
            }
        }
        return null;
    }

    /** The records from page_index (first page is pageBase) of page_size, with total_count and current_count. */
    public static JSONObject page(JSONObject reply, JSONArray all, JSONObject request, int pageBase, String listName,
            String itemName) {
        int size = parse(request.getString("page_size"), all.size());
        int index = parse(request.getString("page_index"), pageBase) - pageBase;
        JSONArray part = new JSONArray();
        for (int i = Math.max(0, index) * size; i < all.size() && part.size() < size; i++) {
            part.add(all.get(i));
        }
        reply.put("total_count", String.valueOf(all.size()));
        reply.put("current_count", String.valueOf(part.size()));
        if (!part.isEmpty()) {
            JSONObject list = new JSONObject();
            list.put(itemName, part);
            reply.put(listName, list);
        }
        return reply;
    }

    public static int parse(String number, int otherwise) {
        try {
            return Integer.parseInt(number);
        } catch (Exception e) {
            return otherwise;
        }
    }

    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    private static Element firstElement(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty element " + e.getNodeName());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    /** Runs the stand-in on its own: java standin.StandInServer [port]. */
    public static void main(String[] args) throws Exception {
        System.out.println(new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
