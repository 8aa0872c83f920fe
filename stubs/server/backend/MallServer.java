/*
 * Stand-in replacement of the app's back end, for the tests and the start command (the app is run
 * with -Djdk.net.hosts.file=stubs/hosts, so every host it uses reaches this server). No outside
 * service is called: SMS codes are only printed ("[stub sms] ...") and kept for smsCode(); 'ali'/'wx'
 * payments stay unpaid until a test calls markPaid(); shipping is the shop's act, ship().
 *
 * HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 (System properties stub.http.port, stub.https.port;
 * key store stub.keystore, default target/stub/server.p12, password stub.keystore.password, default
 * changeit; no key store file = no HTTPS). Seed: stub.seed, default stubs/server/seed.json.
 * Every host answers the same paths: POST /app/... with a JSON body (uid and token in it, token also
 * in the "token" header) answers {"code","msg","data"}; POST /app/public/uploads takes one image
 * (multipart/form-data, any field name) and answers {"code":200,"id","pic"} at the top level; GET of
 * an uploaded "pic" path gives the picture back, GET of any other picture path a generated PNG, and
 * GET /news/<id>.html the article.
 *
 * Seeded accounts: 13800000000 / password 123456 / pay password 123456, balance 575.70, 722 points,
 * coupons (满50减5 and 满200减40 usable, 满100减15 used, 满30减3 expired), two addresses (the first
 * default), two cart rows, two favourites, messages (two unread) and one order in each state:
 * 202401010001 to pay, ...02 to ship, ...03 to receive, ...04 to review, ...05 done, ...06 cancelled,
 * ...07 refund asked. 13900000000 / 123456 is empty (no pay password, nothing bought).
 *
 * Rules: code 200 = done; 501 = uid+token are not a logged-in user (every path that needs a user);
 * 400 + msg = refused (wrong password or SMS code, a field missing, too few points, coupon below its
 * threshold or not usable, balance too low, order in the wrong state...); 404 = unknown path.
 * Empty lists come back as data null (the screens read "null"); pages hold 10 rows; times are Unix
 * seconds (start_time/end_time filters accept seconds or milliseconds); money is a "0.00" string.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MallServer {
    private static final Object LOCK = new Object();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, byte[]> PNGS = new HashMap<>();
    private static final List<String> CLEAR = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;
    private static Mall mall;

    /** Loads the seed and starts HTTP (and HTTPS if the key store exists); a second call does nothing. */
    public static void start() throws Exception {
        synchronized (LOCK) {
            if (http != null) return;
            mall = Mall.load(seed());
            pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.http.port", 80)), 0);
            http.createContext("/", MallServer::handle);
            http.setExecutor(pool);
            http.start();
            File ks = new File(System.getProperty("stub.keystore", "target/stub/server.p12"));
            if (!ks.isFile()) { System.out.println("[stub] no key store " + ks + ": HTTPS not started"); return; }
            char[] pw = System.getProperty("stub.keystore.password", "changeit").toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks)) { store.load(in, pw); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.https.port", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", MallServer::handle);
            https.setExecutor(pool);
            https.start();
        }
    }

    /** Back to the seed state: accounts, sessions, carts, orders, uploads... */
    public static void reset() throws IOException { synchronized (LOCK) { mall = Mall.load(seed()); CLEAR.clear(); } }

    /** The /app/ paths (uid and token go with each) that came over plain HTTP since the last reset. */
    public static List<String> apiCallsInClear() { return new ArrayList<>(CLEAR); }

    /** The last SMS code sent to that mobile (null if none is pending). */
    public static String smsCode(String mobile) { synchronized (LOCK) { return mall.sms.get(mobile); } }

    /** The shop ships a paid order (status 2 -> 3); false if there is no such order to ship. */
    public static boolean ship(String orderId) {
        synchronized (LOCK) {
            Mall.Order o = mall.order(orderId);
            if (o == null || !o.status.equals("2")) return false;
            o.status = "3"; o.ps_time = Mall.now();
            o.ps_user = mall.courier.isEmpty() ? "配送员" : mall.courier.get(0);
            o.ps_phone = mall.courier.size() < 2 ? "" : mall.courier.get(1);
            mall.message(mall.userById(o.uid), "订单已发货", "您的订单" + o.id + "已发货，请留意收货。");
            return true;
        }
    }

    /**
     * The outside payment service reports success. id = a recharge id (data.pay_id of /app/user/pay:
     * adds to the balance), a mobile (that user's latest unpaid recharge), or an order id left unpaid
     * by an 'ali'/'wx' payment. False if nothing was waiting.
     */
    public static boolean markPaid(String id) {
        synchronized (LOCK) {
            for (Mall.User u : mall.users)
                for (int i = u.records.size() - 1; i >= 0; i--) {
                    Mall.Record r = u.records.get(i);
                    if ("0".equals(r.status) && (r.id.equals(id) || u.mobile.equals(id))) {
                        r.status = "1"; r.time = Mall.now(); u.balance = Mall.round(u.balance + r.money);
                        mall.message(u, "充值成功", "您已成功充值" + Mall.money(r.money) + "元。");
                        return true;
                    }
                }
            Mall.Order o = mall.order(id);
            if (o == null || !o.status.equals("1")) return false;
            mall.paid(mall.userById(o.uid), o, o.pay_type.isEmpty() ? "ali" : o.pay_type);
            return true;
        }
    }


    /** The live state (read it only; changes made while requests run are not synchronised). */
    public static Mall state() { return mall; }

    /** The account with that mobile (cart, favourites, coupons, addresses, records... as public fields). */
    public static Mall.User user(String mobile) { synchronized (LOCK) { return mall.userByMobile(mobile); } }

    // ------------------------------------------------------------------ HTTP
    private static String seed() throws IOException {
        String p = System.getProperty("stub.seed", "stubs/server/seed.json");
        if (Files.isRegularFile(Paths.get(p))) return new String(Files.readAllBytes(Paths.get(p)), StandardCharsets.UTF_8);
        try (InputStream in = MallServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new FileNotFoundException(p);
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "").replaceAll("//+", "/");
            if (path.equals("/app/public/uploads")) reply(ex, 200, "application/json; charset=utf-8", upload(ex, body));
            else if (path.startsWith("/app/")) {
                if (!(ex instanceof HttpsExchange)) CLEAR.add(path);
                reply(ex, 200, "application/json; charset=utf-8", api(ex, path, body));
            } else get(ex, path);
        } catch (Throwable t) {
            t.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally { ex.close(); }
    }

    private static byte[] api(HttpExchange ex, String path, byte[] body) {
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (LOCK) {
            Mall.Req r = mall.new Req(params(ex, body), ex.getRequestHeaders().getFirst("token"));
            try {
                Object data = mall.call(path, r);
                out.put("code", 200); out.put("msg", r.msg); out.put("data", data);
            } catch (Mall.Fail f) {
                out.put("code", f.code); out.put("msg", f.getMessage()); out.put("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.put("code", 500); out.put("msg", "服务器错误：" + e); out.put("data", null);
            }
        }
        return GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
    }

    /** The JSON body, or form / query fields as strings. */
    private static JsonObject params(HttpExchange ex, byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.startsWith("{")) {
            try { return JsonParser.parseString(s).getAsJsonObject(); } catch (RuntimeException ignored) { }
        }
        JsonObject o = new JsonObject();
        String q = ex.getRequestURI().getRawQuery();
        for (String part : ((q == null ? "" : q) + "&" + s).split("&")) {
            int i = part.indexOf('=');
            if (i > 0) try {
                o.addProperty(URLDecoder.decode(part.substring(0, i), "UTF-8"), URLDecoder.decode(part.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) { }
        }
        if (o.size() == 1) { // a form whose one field carries the JSON
            String v = o.entrySet().iterator().next().getValue().getAsString();
            if (v.startsWith("{")) try { return JsonParser.parseString(v).getAsJsonObject(); } catch (RuntimeException ignored) { }
        }
        return o;
    }

    /** Keeps the first file of a multipart body (or the raw body) and answers its id and path. */
    private static byte[] upload(HttpExchange ex, byte[] body) {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] file = body;
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (m.find()) {
            byte[] sep = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            file = null;
            for (int at = indexOf(body, sep, 0); at >= 0 && file == null; ) {
                int next = indexOf(body, sep, at + sep.length), head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
                if (next < 0 || head < 0 || head > next) break;
                String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
                if (headers.contains("filename=")) file = Arrays.copyOfRange(body, head + 4, next - 2);
                at = next;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (file == null || file.length == 0) {
            out.put("code", 400); out.put("msg", "请选择要上传的图片");
            return GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        boolean png = file.length > 3 && (file[0] & 0xff) == 0x89 && file[1] == 'P';
        boolean gif = file.length > 3 && file[0] == 'G' && file[1] == 'I';
        synchronized (LOCK) {
            Mall.Upload u = new Mall.Upload();
            u.id = mall.next(); u.bytes = file;
            u.type = png ? "image/png" : gif ? "image/gif" : "image/jpeg";
            u.pic = "/uploads/app/" + u.id + (png ? ".png" : gif ? ".gif" : ".jpg");
            mall.uploads.put(u.id, u);
            out.put("code", 200); out.put("msg", "上传成功"); out.put("id", u.id); out.put("pic", u.pic);
            out.put("data", Mall.o("id", u.id, "pic", u.pic));
        }
        return GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
    }

    private static void get(HttpExchange ex, String path) throws IOException {
        Mall.Upload up;
        Mall.News news = null;
        synchronized (LOCK) {
            up = Mall.find(mall.uploads.values(), u -> u.pic.equals(path));
            Matcher m = Pattern.compile("/news/(\\w+)\\.html").matcher(path);
            if (m.matches()) news = m.group(1).equals(mall.about.id) ? mall.about : Mall.find(mall.news, n -> n.id.equals(m.group(1)));
        }
        if (up != null) reply(ex, 200, up.type, up.bytes);
        else if (news != null) reply(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + news.title
                + "</title></head><body><h3>" + news.title + "</h3><p>" + news.content + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        else if (path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)")) reply(ex, 200, "image/png", png(path));
        else reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** A small solid-colour PNG; the colour depends on the path, so different pictures look different. */
    private static byte[] png(String path) throws IOException {
        synchronized (PNGS) {
            byte[] b = PNGS.get(path);
            if (b != null) return b;
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (path.hashCode() & 0xbfbfbf);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            PNGS.put(path, b = out.toByteArray());
            return b;
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
