// Part of the backend stand-in (BackendServer): the ad-hoc tasks (tarefaeventual/*).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

final class EventualRoutes {
    /** The form the app sends "data" in: java.util.Date.toString(), in the device's zone. */
    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);

    private EventualRoutes() {
    }

    static void register(BackendServer backend) {
        backend.route("POST /tarefaeventual/create", exchange -> create(backend, BackendServer.body(exchange)));
        backend.route("GET /tarefaeventual/getall", exchange -> all(backend));
        backend.route("DELETE /tarefaeventual/delete", exchange -> {
            JsonObject task = backend.find("adhocTasks", "numevent", BackendServer.query(exchange).get("codigo"));
            if (task == null) {
                throw new BackendServer.Status(404);
            }
            backend.table("adhocTasks").remove(task);
            return null;
        });
    }

    /** Stores a waiting task with a new numevent; "data" is kept as the day it was asked for, yyyy-MM-dd. */
    private static Object create(BackendServer backend, JsonObject sent) {
        JsonObject task = new JsonObject();
        task.addProperty("numevent", backend.nextId("adhocTasks", "numevent"));
        task.addProperty("status", 1);
        for (String field : new String[] {"codcc", "codaco", "codlei", "numhigeqp", "codprest", "tipohigi", "observacao", "codopesol"}) {
            if (sent.has(field)) {
                task.add(field, sent.get(field));
            }
        }
        try {
            task.addProperty("data", ZonedDateTime.parse(sent.get("data").getAsString(), SENT).toLocalDate().toString());
        } catch (DateTimeParseException | NullPointerException e) {
            throw new BackendServer.Status(400);
        }
        backend.table("adhocTasks").add(task);
        return null;
    }

    /** Every ad-hoc task with its sector's and team's names; none is null (the panel's "no tasks" message). */
    private static JsonArray all(BackendServer backend) {
        JsonArray out = new JsonArray();
        for (JsonElement stored : backend.table("adhocTasks")) {
            JsonObject task = stored.getAsJsonObject().deepCopy();
            task.addProperty("nomecc", backend.lookup("sectors", "codcc", task.get("codcc").getAsString(), "nomecc"));
            task.addProperty("nomeeqp", backend.lookup("teams", "numhigeqp", task.get("numhigeqp").getAsString(), "nomeeqp"));
            out.add(task);
        }
        return out.size() == 0 ? null : out;
    }
}
