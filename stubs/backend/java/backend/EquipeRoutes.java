// Part of the backend stand-in (BackendServer): the teams (equipe/*), with the cost centres, periods
// and employees they draw on.
package backend;

import static backend.BackendServer.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class EquipeRoutes {
    private EquipeRoutes() {
    }

    static void register(BackendServer backend) {
        backend.route("GET /equipe/cc", exchange -> backend.table("sectors"));
        backend.route("GET /equipe/periodos", exchange -> backend.table("periods"));
        backend.route("GET /equipe/equipes", exchange -> backend.table("teams"));
        backend.route("GET /equipe/getoperadores", exchange -> operators(backend, BackendServer.query(exchange).get("numhigeqp")));
        backend.route("POST /equipe/create", exchange -> create(backend, BackendServer.body(exchange)));
        backend.route("PUT /equipe/editar", exchange -> rename(backend, BackendServer.body(exchange)));
        backend.route("GET /equipe/verificaequipe", exchange -> inUse(backend, BackendServer.query(exchange).get("numhigeqp")) ? 1 : 0);
        backend.route("DELETE /equipe/ativadesativa", exchange -> setActive(backend, BackendServer.query(exchange)));
        backend.route("GET /equipe/funccc", exchange -> {
            String codcc = BackendServer.query(exchange).get("codcc");
            return "0".equals(codcc) ? backend.table("employees") : where(backend.table("employees"), "codcc", codcc);
        });
        backend.route("POST /equipe/createEquipeFunc", exchange -> addOperators(backend, BackendServer.body(exchange)));
        backend.route("DELETE /equipe/deleteope", exchange -> {
            Map<String, String> query = BackendServer.query(exchange);
            removeLinks(backend.table("teamOperators"), query.get("numhigeqp"), "codprest", query.get("codprest"));
            return null;
        });
        backend.route("GET /equipe/relacionasetor", exchange -> linkSector(backend, BackendServer.query(exchange)));
        backend.route("DELETE /equipe/deletesetor", exchange -> {
            Map<String, String> query = BackendServer.query(exchange);
            removeLinks(backend.table("teamSectors"), query.get("numhigeqp"), "codcc", query.get("codcc"));
            return null;
        });
        backend.route("GET /equipe/setor", exchange -> sectors(backend, BackendServer.query(exchange).get("numhigeqp")));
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

    /** A new team, active, with the name sent (and its cost centre, if sent); a blank name is refused. */
    private static String create(BackendServer backend, JsonObject body) {
        JsonObject team = new JsonObject();
        team.addProperty("numhigeqp", backend.nextId("teams", "numhigeqp"));
        team.addProperty("nomeeqp", name(body));
        team.addProperty("inativo", "1");
        if (body.has("codcc")) {
            team.add("codcc", body.get("codcc"));
        }
        backend.table("teams").add(team);
        return "Equipe cadastrada";
    }

    /** The new name (and cost centre, if sent) of an existing team. */
    private static String rename(BackendServer backend, JsonObject body) {
        JsonObject team = team(backend, body.get("numhigeqp").getAsString());
        team.addProperty("nomeeqp", name(body));
        if (body.has("codcc")) {
            team.add("codcc", body.get("codcc"));
        }
        return "Equipe editada com sucesso";
    }

    private static String name(JsonObject body) {
        String name = body.has("nomeeqp") ? body.get("nomeeqp").getAsString() : "";
        if (name.trim().isEmpty()) {
            throw new BackendServer.Status(400);
        }
        return name;
    }

    private static JsonObject team(BackendServer backend, String numhigeqp) {
        JsonObject team = backend.find("teams", "numhigeqp", numhigeqp);
        if (team == null) {
            throw new BackendServer.Status(404);
        }
        return team;
    }

    /** Whether weekly routes, or daily routes and ad-hoc tasks not yet done, use the team. */
    private static boolean inUse(BackendServer backend, String numhigeqp) {
        return !where(backend.table("weeklyRoutes"), "numhigeqp", numhigeqp).isEmpty()
                || pending(backend.table("dailyRoutes"), numhigeqp) || pending(backend.table("adhocTasks"), numhigeqp);
    }

    private static boolean pending(JsonArray tasks, String numhigeqp) {
        for (JsonElement task : where(tasks, "numhigeqp", numhigeqp)) {
            if (task.getAsJsonObject().get("status").getAsInt() != 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * valor "1" reactivates the team, "0" deactivates it and with it the tasks linked to it: its weekly
     * routes and its waiting daily routes and ad-hoc tasks are dropped (tasks already started run on).
     */
    private static Object setActive(BackendServer backend, Map<String, String> query) {
        String numhigeqp = query.get("numhigeqp");
        String valor = query.get("valor");
        if (!"0".equals(valor) && !"1".equals(valor)) {
            throw new BackendServer.Status(400);
        }
        team(backend, numhigeqp).addProperty("inativo", valor);
        if ("0".equals(valor)) {
            dropTasks(backend.table("weeklyRoutes"), numhigeqp, false);
            dropTasks(backend.table("dailyRoutes"), numhigeqp, true);
            dropTasks(backend.table("adhocTasks"), numhigeqp, true);
        }
        return null;
    }

    private static void dropTasks(JsonArray tasks, String numhigeqp, boolean onlyWaiting) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            JsonObject task = tasks.get(i).getAsJsonObject();
            if (task.get("numhigeqp").getAsString().equals(numhigeqp) && (!onlyWaiting || task.get("status").getAsInt() == 1)) {
                tasks.remove(i);
            }
        }
    }

    /** Links each employee sent to the team, once. */
    private static Object addOperators(BackendServer backend, JsonObject body) {
        String numhigeqp = body.get("numhigeqp").getAsString();
        JsonObject team = team(backend, numhigeqp);
        JsonArray links = backend.table("teamOperators");
        for (JsonElement sent : body.has("funcionarios") ? body.getAsJsonArray("funcionarios") : new JsonArray()) {
            String codprest = sent.getAsJsonObject().get("codprest").getAsString();
            if (backend.find("employees", "codprest", codprest) == null) {
                throw new BackendServer.Status(400);
            }
            if (!linked(links, numhigeqp, "codprest", codprest)) {
                JsonObject link = new JsonObject();
                link.add("numhigeqp", team.get("numhigeqp"));
                link.addProperty("codprest", codprest);
                links.add(link);
            }
        }
        return null;
    }

    /** Links a sector to the team, once. */
    private static Object linkSector(BackendServer backend, Map<String, String> query) {
        String numhigeqp = query.get("numhigeqp");
        String codcc = query.get("codcc");
        JsonObject team = team(backend, numhigeqp);
        if (backend.find("sectors", "codcc", codcc) == null) {
            throw new BackendServer.Status(400);
        }
        if (!linked(backend.table("teamSectors"), numhigeqp, "codcc", codcc)) {
            JsonObject link = new JsonObject();
            link.addProperty("numxhigeq", backend.nextId("teamSectors", "numxhigeq"));
            link.add("numhigeqp", team.get("numhigeqp"));
            link.addProperty("codcc", codcc);
            backend.table("teamSectors").add(link);
        }
        return null;
    }

    /** The team's sector links, with the sectors' names. */
    private static JsonArray sectors(BackendServer backend, String numhigeqp) {
        JsonArray out = new JsonArray();
        for (JsonElement link : where(backend.table("teamSectors"), "numhigeqp", numhigeqp)) {
            JsonObject row = link.getAsJsonObject().deepCopy();
            row.addProperty("nomecc", backend.lookup("sectors", "codcc", row.get("codcc").getAsString(), "nomecc"));
            out.add(row);
        }
        return out;
    }

    private static boolean linked(JsonArray links, String numhigeqp, String field, String value) {
        for (JsonElement link : where(links, "numhigeqp", numhigeqp)) {
            if (link.getAsJsonObject().get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static void removeLinks(JsonArray links, String numhigeqp, String field, String value) {
        for (int i = links.size() - 1; i >= 0; i--) {
            JsonObject link = links.get(i).getAsJsonObject();
            if (link.get("numhigeqp").getAsString().equals(numhigeqp) && link.get(field).getAsString().equals(value)) {
                links.remove(i);
            }
        }
    }
}
