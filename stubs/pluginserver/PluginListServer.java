package pluginserver;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the plugin list server, on a loopback port. POST
 * /api/v2/plugin/package/getPluginList reads the params JSON (Base64 inside {"body": ...} when
 * the isEncode header is true) and answers the plugins that the catalogue, a JSON object of
 * plugin records per requesting packageName, holds for its packageName; a business failure for a
 * package it does not know, HTTP 400 for a body it cannot read.
 */
public final class PluginListServer {
    public static final String PATH = "/api/v2/plugin/package/getPluginList";

    public static HttpServer start(String catalogueJson) throws Exception {
        JSONObject catalogue = new JSONObject(catalogueJson);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            boolean encoded = "true".equals(exchange.getRequestHeaders().getFirst("isEncode"));
            int status = 200;
            String reply;
            try {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (encoded) {
                    text = decode(new JSONObject(text).getString("body"));
                }
                String packageName = new JSONObject(text).optString("packageName");
                JSONArray plugins = catalogue.optJSONArray(packageName);
                reply = (plugins == null
                        ? new JSONObject().put("success", false).put("message", "unknown package: " + packageName)
                        : new JSONObject().put("code", 200).put("success", true).put("result", plugins)).toString();
                if (encoded) {
                    reply = new JSONObject().put("body", encode(reply)).toString();
                }
            } catch (Exception e) {
                status = 400;
                reply = "bad request: " + e.getMessage();
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
