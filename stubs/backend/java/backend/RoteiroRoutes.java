// Part of the backend stand-in (BackendServer): the weekly routes (roteiropadrao/*).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class RoteiroRoutes {
    private RoteiroRoutes() {
    }

    static void register(BackendServer backend) {
        backend.route("GET /roteiropadrao/getEquipePorCc", exchange -> teamsOfSector(backend, BackendServer.query(exchange).get("codcc")));
        backend.route("GET /roteiropadrao/roteiros", exchange -> routes(backend, new JsonObject()));
        backend.route("POST /roteiropadrao/roteiros/filter", exchange -> routes(backend, BackendServer.body(exchange)));
        backend.route("POST /roteiropadrao/create", exchange -> create(backend, BackendServer.body(exchange)));
        backend.route("POST /roteiropadrao/update", exchange -> update(backend, BackendServer.body(exchange)));
        backend.route("DELETE /roteiropadrao/delete", exchange -> delete(backend, BackendServer.query(exchange).get("numrtpadr")));
    }

    /** The active teams linked to a sector (equipe/relacionasetor); null when there are none, as the app's readers expect. */
    private static JsonArray teamsOfSector(BackendServer backend, String codcc) {
        JsonArray out = new JsonArray();
        for (JsonElement link : backend.table("teamSectors")) {
            if (link.getAsJsonObject().get("codcc").getAsString().equals(codcc)) {
                JsonObject team = backend.find("teams", "numhigeqp", link.getAsJsonObject().get("numhigeqp").getAsString());
                if ("1".equals(team.get("inativo").getAsString())) {
                    out.add(team);
                }
            }
        }
        return out.size() == 0 ? null : out;
    }

    /**
     * The weekly routes that match a filter (FiltroGeral: equipe, periodo, setor, dias; an absent value,
     * 0, "0" or no days means any), each joined with its sector, team and period names; null when none
     * match, which the app reads as "no data".
     */
    private static JsonArray routes(BackendServer backend, JsonObject filter) {
        Set<String> days = new HashSet<>();
        if (filter.has("dias") && filter.get("dias").isJsonArray()) {
            for (JsonElement day : filter.getAsJsonArray("dias")) {
                days.add(day.getAsJsonObject().get("dia").getAsString());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement element : backend.table("weeklyRoutes")) {
            JsonObject route = element.getAsJsonObject();
            if (matches(filter, "equipe", route, "numhigeqp") && matches(filter, "periodo", route, "codperiodo")
                    && matches(filter, "setor", route, "codcc")
                    && (days.isEmpty() || days.contains(route.get("diasem").getAsString()))) {
                JsonObject row = route.deepCopy();
                row.addProperty("nomecc", backend.lookup("sectors", "codcc", route.get("codcc").getAsString(), "nomecc"));
                row.addProperty("nomeeqp", backend.lookup("teams", "numhigeqp", route.get("numhigeqp").getAsString(), "nomeeqp"));
                row.addProperty("descperiod", backend.lookup("periods", "codperiodo", route.get("codperiodo").getAsString(), "descperiod"));
                out.add(row);
            }
        }
        return out.size() == 0 ? null : out;
    }

    private static boolean matches(JsonObject filter, String key, JsonObject route, String field) {
        String wanted = given(filter, key);
        return wanted == null || wanted.equals(route.get(field).getAsString());
    }

    /** A field of a body as text, or null when it is absent, null, 0 or "0" (the app's "---"). */
    private static String given(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull() || "0".equals(value.getAsString())) {
            return null;
        }
        return value.getAsString();
    }

    /** Stores one route for each weekday of diasemList; 400 when a sector, team, period or day is missing or unknown. */
    private static JsonArray create(BackendServer backend, JsonObject body) {
        String codcc = given(body, "codcc");
        String numhigeqp = given(body, "numhigeqp");
        String codperiodo = given(body, "codperiodo");
        if (codcc == null || numhigeqp == null || codperiodo == null || !body.has("diasemList")
                || body.getAsJsonArray("diasemList").size() == 0 || backend.find("sectors", "codcc", codcc) == null
                || backend.find("teams", "numhigeqp", numhigeqp) == null || backend.find("periods", "codperiodo", codperiodo) == null) {
            throw new BackendServer.Status(400);
        }
        JsonArray created = new JsonArray();
        for (JsonElement day : body.getAsJsonArray("diasemList")) {
            JsonObject route = new JsonObject();
            route.addProperty("numrtpadr", String.valueOf(backend.nextId("weeklyRoutes", "numrtpadr")));
            route.addProperty("codcc", codcc);
            route.addProperty("numhigeqp", Integer.parseInt(numhigeqp));
            route.addProperty("codperiodo", Integer.parseInt(codperiodo));
            route.addProperty("diasem", day.getAsJsonObject().get("dia").getAsString());
            backend.table("weeklyRoutes").add(route);
            created.add(route);
        }
        return created;
    }

    /** Changes the fields given (team, period, sector, and the weekday from diasemList's first day); 404 for an unknown route. */
    private static JsonObject update(BackendServer backend, JsonObject body) {
        JsonObject route = backend.find("weeklyRoutes", "numrtpadr", given(body, "numrtpadr"));
        if (route == null) {
            throw new BackendServer.Status(404);
        }
        if (given(body, "numhigeqp") != null) {
            route.addProperty("numhigeqp", body.get("numhigeqp").getAsInt());
        }
        if (given(body, "codperiodo") != null) {
            route.addProperty("codperiodo", body.get("codperiodo").getAsInt());
        }
        if (given(body, "codcc") != null) {
            route.addProperty("codcc", given(body, "codcc"));
        }
        if (body.has("diasemList") && body.getAsJsonArray("diasemList").size() > 0) {
            route.addProperty("diasem", body.getAsJsonArray("diasemList").get(0).getAsJsonObject().get("dia").getAsString());
        }
        return route;
    }

    /** Removes a route; 404 for an unknown one. */
    private static Object delete(BackendServer backend, String numrtpadr) {
        JsonObject route = numrtpadr == null ? null : backend.find("weeklyRoutes", "numrtpadr", numrtpadr);
        if (route == null) {
            throw new BackendServer.Status(404);
        }
        backend.table("weeklyRoutes").remove(route);
        return null;
    }
}
