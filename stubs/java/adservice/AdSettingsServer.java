package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad-settings service: an HTTP server on 127.0.0.1 that answers a POST to a path
 * from a JSON data object keyed by that path, then by the form field packagename. A known package
 * gets {"success":1,"data":[its rows]}, any other {"success":0}; an unknown path gets 404.
 */
public class AdSettingsServer {
    public static final String DATA_FILE = "stubs/ad_settings.json";
    private final HttpServer server;

    public AdSettingsServer(String json) throws IOException, JSONException {
        final JSONObject data = new JSONObject(json);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject packages = data.optJSONObject(exchange.getRequestURI().getPath());
                JSONArray rows = packages == null ? null
                        : packages.optJSONArray(formField(read(exchange.getRequestBody()), "packagename"));
                byte[] answer = (rows == null ? "{\"success\":0}" : "{\"success\":1,\"data\":" + rows + "}").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(packages == null ? 404 : 200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
    }

    /** The server answering from the data file that ships in stubs/. */
    public static AdSettingsServer fromDataFile() throws IOException, JSONException {
        return new AdSettingsServer(new String(Files.readAllBytes(Paths.get(DATA_FILE)), "UTF-8"));
    }

    /** The base address to put in place of the real service's. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2 && URLDecoder.decode(nameValue[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(nameValue[1], "UTF-8");
            }
        }
        return "";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
