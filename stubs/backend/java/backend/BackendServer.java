// Stand-in for the app's backend and for the host of its versions file, which can't be had here:
// a small HTTP server on 127.0.0.1 that does the server's work on in-memory state loaded from a seed
// (stubs/backend/seed.json). Start it by itself with `mvn -q test-compile exec:exec@backend`.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public final class BackendServer {

    /** The settings that point the app at a server (WebServiceClient, VersionAppDAO). */
    public static final String API_URL = "higienelimpeza.api.url";
    public static final String VERSIONS_URL = "higienelimpeza.versions.url";

    /** A handler answers with the object to send as JSON, or throws Status. */
    interface Route {
        Object answer(HttpExchange exchange) throws IOException;
    }

    /** A non-2xx answer. */
    static final class Status extends RuntimeException {
        final int code;

        Status(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject state;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(int port, JsonObject seed) throws IOException {
        state = seed;
        setToday();
        route("GET /br.com.zenlavia.higienelimpeza/deployments/versions.json", exchange -> state.get("versions"));
        route("GET /versionapp/version", exchange -> latestVersionCode());
        UserRoutes.register(this);
        EquipeRoutes.register(this);
        SetorRoutes.register(this);
        RoteiroRoutes.register(this);
        RoteiroDiarioRoutes.register(this);
        EventualRoutes.register(this);
        OperadorRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with the seed file's state; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, seed());
    }

    private static JsonObject seed() throws IOException {
        String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The live state: what the routes read and change. */
    public JsonObject state() {
        return state;
    }

    /** Sets the app's settings to this server (same JVM). */
    public void pointAppHere() {
        System.setProperty(API_URL, baseUrl());
        System.setProperty(VERSIONS_URL, baseUrl());
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds the handler of one path ("GET /user"), or of every path below one ("GET /bed/*"); each part of the app registers its own. */
    void route(String methodAndPath, Route route) {
        routes.put(methodAndPath, route);
    }

    /** The records of one kind in the state ("teams", "dailyRoutes", ...). */
    JsonArray table(String name) {
        return state.getAsJsonArray(name);
    }

    /** The first record of a table whose field, read as text, equals the value; else null. */
    JsonObject find(String table, String field, String value) {
        for (JsonElement record : table(table)) {
            JsonElement got = record.getAsJsonObject().get(field);
            if (got != null && !got.isJsonNull() && got.getAsString().equals(value)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the highest numeric id of a table. */
    int nextId(String table, String field) {
        int max = 0;
        for (JsonElement record : table(table)) {
            max = Math.max(max, record.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** A field of the record that has the given key, or "" when there is none (the joined names of a list row). */
    String lookup(String table, String field, String value, String wanted) {
        JsonObject record = find(table, field, value);
        return record == null || !record.has(wanted) ? "" : record.get(wanted).getAsString();
    }

    /** The records whose field, read as text, equals the value; all of them when the value is not given. */
    static JsonArray where(JsonArray table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement record : table) {
            if (value == null || value.equals(text(record.getAsJsonObject(), field))) {
                out.add(record);
            }
        }
        return out;
    }

    /** A field as text, "" when absent or null. */
    static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The decoded query parameters of the request. */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The request's JSON body as an object. */
    static JsonObject body(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The seed's "today" dates (daily routes, ad-hoc tasks) become the day the server starts, so runs pass on any day. */
    private void setToday() {
        String today = LocalDate.now().toString();
        for (Map.Entry<String, JsonElement> table : state.entrySet()) {
            if (!table.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement record : table.getValue().getAsJsonArray()) {
                if (!record.isJsonObject()) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> field : record.getAsJsonObject().entrySet()) {
                    if (field.getValue().isJsonPrimitive() && "today".equals(field.getValue().getAsString())) {
                        field.setValue(new JsonPrimitive(today));
                    }
                }
            }
        }
    }

    private int latestVersionCode() {
        int latest = 0;
        for (JsonElement version : state.getAsJsonArray("versions")) {
            latest = Math.max(latest, version.getAsJsonObject().get("version_code").getAsInt());
        }
        return latest;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(exchange.getRequestMethod() + " " + path);
        if (route == null) {
            route = routes.get(exchange.getRequestMethod() + " " + path.substring(0, path.lastIndexOf('/')) + "/*");
        }
        int code = 200;
        byte[] body;
        try {
            if (route == null) {
                throw new Status(404);
            }
            synchronized (state) {
                body = gson.toJson(route.answer(exchange)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Status status) {
            code = status.code;
            body = new byte[0];
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port);
        System.out.println("Backend stand-in on " + backend.baseUrl()
                + " (run the app with -D" + API_URL + "=" + backend.baseUrl()
                + " -D" + VERSIONS_URL + "=" + backend.baseUrl() + ")");
    }
}
