/*
 * Stands in for the shop backend: a small HTTP server (JDK HttpServer + Gson) on 127.0.0.1 that
 * answers the app's API calls and serves the few web pages and files the app opens.
 *   POST /shop/?mm=<service>&appid=..                  old base (API):     {"result":enc,"error":null}
 *   POST /shopapi/index.php?mm=<service>&appid=..      new base (APIBase): {"status":1,"result":enc,"error":"","code":0}
 *   GET  /android.update                               versions that must force-update (comma separated)
 *   GET  /index.php?c=..&a=..                          plain HTML pages (pay result, recharge, store map, activities)
 *   GET  /admin/                                       paid orders waiting for shipment, with ship links
 *   GET  /admin/ship?orderno=..                        ships a paid order (status 2 -> 3), for a person
 *   GET  /admin/sms?mobile=..                          the last SMS code sent to a number, for a person
 *   GET  /avatar/<file>                                uploaded avatar images
 * Run: java com.telbetra.stub.ShopServer [port]   (seed file: -Deshop.seed=path, default stubs/server/seed.json)
 */
package com.telbetra.stub;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopServer {
    private final HttpServer http;
    private final Shop shop;

    private ShopServer(HttpServer http, Shop shop) {
        this.http = http;
        this.shop = shop;
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port), seeded from the seed file. */
    public static ShopServer start(int port) throws IOException {
        Shop shop = new Shop(Shop.loadSeed(System.getProperty("eshop.seed", "stubs/server/seed.json")));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final ShopServer server = new ShopServer(http, shop);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    server.handle(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain; charset=utf-8", ("服务器错误：" + e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address the app's eshop.server setting takes, e.g. http://127.0.0.1:8123/ */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this mobile number (null if none). */
    public String lastSmsCode(String mobile) {
        return shop.lastSmsCode(mobile);
    }

    /** Ships a paid order (status 2 -> 3). Returns false if there is no such paid order. */
    public boolean ship(String orderNo) {
        return shop.ship(orderNo);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        ShopServer server = start(port);
        System.out.println("Shop backend stand-in listening on " + server.getUrl()
                + "  (start the app with -Deshop.server=" + server.getUrl() + ")");
    }

    // ------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        while (path.startsWith("//")) path = path.substring(1);
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        String base = "http://" + host(ex) + "/";

        if (path.startsWith("/shop/") || path.equals("/shop") || path.startsWith("/shopapi/")) {
            boolean newBase = path.startsWith("/shopapi/");
            Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            String appKey = StubAes.keyFor(query.get("appid"));
            String service = query.get("mm") == null ? "" : query.get("mm");
            JsonObject out = new JsonObject();
            try {
                String data = form.get("data");
                JsonObject req;
                if (data == null || data.length() == 0) {
                    req = new JsonObject();
                } else {
                    String plain;
                    try {
                        plain = StubAes.decrypt(data, appKey);
                    } catch (Exception e) {
                        throw new ShopError("数据解密失败");
                    }
                    req = JsonParser.parseString(plain).getAsJsonObject();
                }
                System.out.println("[shop] " + service + " " + req);
                JsonObject result = shop.call(service, req, form.get("picturedata"), base);
                String enc = StubAes.encrypt(result.toString(), appKey);
                if (newBase) {
                    out.addProperty("status", 1);
                    out.addProperty("result", enc);
                    out.addProperty("error", "");
                    out.addProperty("code", 0);
                } else {
                    out.addProperty("result", enc);
                    out.add("error", com.google.gson.JsonNull.INSTANCE);
                }
            } catch (ShopError e) {
                System.out.println("[shop] " + service + " -> " + e.getMessage());
                if (newBase) {
                    out.addProperty("status", 0);
                    out.addProperty("error", e.getMessage());
                    out.addProperty("result", "");
                    out.addProperty("code", 0);
                } else {
                    out.add("result", com.google.gson.JsonNull.INSTANCE);
                    JsonObject err = new JsonObject();
                    err.addProperty("msg", e.getMessage());
                    out.add("error", err);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(out).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/android.update")) {
            send(ex, 200, "text/plain; charset=utf-8", shop.forcedVersions().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/admin/ship")) {
            String no = query.get("orderno");
            boolean ok = no != null && shop.ship(no);
            sendHtml(ex, ok ? 200 : 404, WebPages.page("发货", ok ? "订单 " + no + " 已发货" : "没有该待发货订单"));
            return;
        }
        if (path.equals("/admin") || path.equals("/admin/")) {
            StringBuilder sb = new StringBuilder("<h2>待发货订单</h2><ul>");
            for (String no : shop.paidOrders())
                sb.append("<li>").append(no).append(" <a href=\"/admin/ship?orderno=").append(no).append("\">发货</a></li>");
            sendHtml(ex, 200, WebPages.page("待发货订单", sb.append("</ul>").toString()));
            return;
        }
        if (path.equals("/admin/sms")) {
            String code = shop.lastSmsCode(query.get("mobile"));
            send(ex, code == null ? 404 : 200, "text/plain; charset=utf-8",
                    (code == null ? "没有验证码" : code).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/avatar/")) {
            byte[] img = shop.avatar(path.substring("/avatar/".length()));
            if (img == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "image/jpeg", img);
            return;
        }
        if (path.equals("/") || path.equals("/index.php")) {
            String html = WebPages.render(shop, query, base, ex.getRequestHeaders().getFirst("UserId"));
            sendHtml(ex, html == null ? 404 : 200, html == null ? WebPages.page("页面不存在", "页面不存在") : html);
            return;
        }
        sendHtml(ex, 404, WebPages.page("页面不存在", "页面不存在"));
    }

    private static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null || h.length() == 0) h = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return h;
    }

    private static void sendHtml(HttpExchange ex, int code, String html) throws IOException {
        send(ex, code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (raw == null || raw.length() == 0) return map;
        for (String pair : raw.split("&")) {
            if (pair.length() == 0) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }
}
