/*
 * Stand-in for the app's config server, which is not reachable from here. It answers
 * POST <any base>/api/queryConfigByKey (form field "key") and POST <any base>/api/getPolicy (form
 * field "umengid") with data/<endpoint>/<value>.json, and with {"code":0,...} for a value that has
 * no file there.
 *
 * Run from the project folder: java stubs/config-server/ConfigServer.java [port]  (default 8089)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class ConfigServer {

    private static final Path DATA = Path.of("stubs/config-server/data");

    /** The form field that names the answer, by endpoint. */
    private static final Map<String, String> FIELDS = Map.of("queryConfigByKey", "key", "getPolicy", "umengid");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ConfigServer::answer);
        server.start();
        System.out.println("config server stand-in on http://127.0.0.1:" + port + "/m/");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        String value = formValue(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                FIELDS.get(endpoint));
        Path file = value == null ? null : DATA.resolve(endpoint).resolve(value + ".json");
        boolean found = file != null && file.getParent().equals(DATA.resolve(endpoint)) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file)
                : "{\"code\":0,\"msg\":\"no data for this key\"}".getBytes(StandardCharsets.UTF_8);
        System.out.println(endpoint + " " + value + (found ? "" : ": no data"));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(FIELDS.containsKey(endpoint) ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String formValue(String form, String field) {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(field)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
