// Stand-in for the app's content hosts http://zxtt.jia.com and http://shop.example.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import okhttp3.OkHttpClient;

/**
 * Serves data from stubs/server/data.json on a loopback HTTP server at a free port, and client()
 * gives an OkHttpClient that points each request's scheme, host and port at that server while
 * keeping path and query. Requests get the home index, a /detail page by id, or a page sliced by
 * the JSON request body, and an empty reply becomes a 404.
 */
public class ContentServer {
    private HttpServer server;
    private JsonObject data;

    public static ContentServer start() {
        try {
            ContentServer s = new ContentServer();
            s.data = JsonParser.parseReader(new InputStreamReader(
                    new FileInputStream("stubs/server/data.json"), "UTF-8")).getAsJsonObject();
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.server.createContext("/", s::handle);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public OkHttpClient client() { return routedTo(port()); }

    public static OkHttpClient routedTo(int port) {
        return new OkHttpClient.Builder().addInterceptor(c -> c.proceed(c.request().newBuilder()
                .url(c.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build())).build();
    }

    // data.json keys records by path folder: GET .../detail?id= shows one, a POST gets a page.
    private void handle(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath(), q = ex.getRequestURI().getQuery(), b = "";
        JsonArray all = data.getAsJsonArray(p.substring(0, p.lastIndexOf('/')));
        if (p.equals("/apps/index/index")) b = index(Integer.parseInt(param(q, "page")));
        else if (all != null) b = p.endsWith("/detail") ? detail(all, param(q, "id")) : page(ex, all);
        byte[] out = b.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", (b.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(b.isEmpty() ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private String page(HttpExchange ex, JsonArray all) {
        JsonObject r = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody())).getAsJsonObject();
        int n = r.get("page_size").getAsInt();
        return "{\"records\":" + slice(all, r.get("page_index").getAsInt() * n, n) + "}";
    }

    private static JsonArray slice(JsonArray all, int from, int n) {
        JsonArray r = new JsonArray();
        for (int i = from; i < from + n && i < all.size(); i++) r.add(all.get(i));
        return r;
    }

    // 0 banner, 2 title strip, 6 goods page (4 each), others empty.
    private String index(int page) {
        String s = "{\"list\":{\"section\":[";
        for (int i = 0; i < 7; i++)
            s += "{\"section_datas\":" + (i == 0 ? data.get("banner") : i == 2 ? data.get("strip") : i == 6
                    ? slice(data.getAsJsonArray("/apps/goods"), page * 4 - 4, 4) : "[]") + (i < 6 ? "}," : "}]}}");
        return s;
    }

    // Records list id, title, image first.
    private static String detail(JsonArray all, String id) {
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            String[] k = r.keySet().toArray(new String[0]);
            if (r.get(k[0]).getAsString().equals(id))
                return "<h1>" + r.get(k[1]).getAsString() + "</h1><img src=" + r.get(k[2]) + ">";
        }
        return "";
    }

    private static String param(String q, String k) {
        for (String kv : String.valueOf(q).split("&"))
            if (kv.startsWith(k + "=")) return kv.substring(k.length() + 1);
        return "";
    }
}
