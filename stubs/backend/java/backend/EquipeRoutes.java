// Part of the backend stand-in (BackendServer): the teams (equipe/*), with the cost centres, periods
// and employees they draw on.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class EquipeRoutes {
    private EquipeRoutes() {
    }

    static void register(BackendServer backend) {
        backend.route("GET /equipe/cc", exchange -> backend.table("sectors"));
        backend.route("GET /equipe/periodos", exchange -> backend.table("periods"));
        backend.route("GET /equipe/equipes", exchange -> backend.table("teams"));
        backend.route("GET /equipe/getoperadores", exchange -> operators(backend, BackendServer.query(exchange).get("numhigeqp")));
    }

    /** The employees linked to a team. */
    private static JsonArray operators(BackendServer backend, String numhigeqp) {
        JsonArray out = new JsonArray();
        for (JsonElement link : backend.table("teamOperators")) {
            if (link.getAsJsonObject().get("numhigeqp").getAsString().equals(numhigeqp)) {
                JsonObject employee = backend.find("employees", "codprest", link.getAsJsonObject().get("codprest").getAsString());
                JsonObject row = new JsonObject();
                row.add("codprest", employee.get("codprest"));
                row.add("nomeprest", employee.get("nomeprest"));
                out.add(row);
            }
        }
        return out;
    }
}
