// Part of the backend stand-in (BackendServer): the weekly routes (roteiropadrao/*).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoteiroRoutes {
    private RoteiroRoutes() {
    }

    static void register(BackendServer backend) {
        backend.route("GET /roteiropadrao/getEquipePorCc", exchange -> teamsOfSector(backend, BackendServer.query(exchange).get("codcc")));
    }

    /** The active teams linked to a sector (equipe/relacionasetor). */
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
        return out;
    }
}
