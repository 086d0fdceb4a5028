// Part of the backend stand-in (BackendServer): sectors, their accommodations and beds (read only).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class SetorRoutes {
    private SetorRoutes() {
    }

    static void register(BackendServer backend) {
        backend.route("GET /sector", exchange -> backend.table("sectors"));
        backend.route("GET /room/", exchange -> where(backend.table("accommodations"), "codcc", BackendServer.query(exchange).get("codcc")));
        backend.route("GET /bed/*", exchange -> {
            String path = exchange.getRequestURI().getPath();
            return where(backend.table("beds"), "codaco", path.substring(path.lastIndexOf('/') + 1));
        });
    }

    /** The records whose field equals the value; all of them when the value is not given. */
    static JsonArray where(JsonArray table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement record : table) {
            if (value == null || record.getAsJsonObject().get(field).getAsString().equals(value)) {
                out.add(record);
            }
        }
        return out;
    }
}
