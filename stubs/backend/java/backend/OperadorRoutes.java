// Part of the backend stand-in (BackendServer): the operator's tasks of the day and their executions (operador/*).
package backend;

import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class OperadorRoutes {
    /** The answer the app reads as "finished" (never given as an execution id). */
    private static final int FINISHED = 101010;

    private OperadorRoutes() {
    }

    static void register(BackendServer backend) {
        backend.route("GET /operador/tarefas", exchange -> tasksOfToday(backend, BackendServer.query(exchange).get("codope")));
        backend.route("POST /operador/inicio", exchange -> execute(backend, BackendServer.body(exchange)));
    }

    /** One TarefasOperador per team of the operator: the team's daily routes of today and its ad-hoc tasks of today. */
    private static JsonArray tasksOfToday(BackendServer backend, String codope) {
        String today = LocalDate.now().toString();
        JsonArray out = new JsonArray();
        for (JsonElement link : backend.table("teamOperators")) {
            if (!link.getAsJsonObject().get("codprest").getAsString().equals(codope)) {
                continue;
            }
            String team = link.getAsJsonObject().get("numhigeqp").getAsString();
            JsonArray tarefas = new JsonArray();
            for (JsonElement route : backend.table("dailyRoutes")) {
                JsonObject daily = route.getAsJsonObject();
                if (daily.get("numhigeqp").getAsString().equals(team) && daily.get("dataunica").getAsString().startsWith(today)) {
                    tarefas.add(tarefa(backend, daily, codope));
                }
            }
            JsonArray eventos = new JsonArray();
            for (JsonElement task : backend.table("adhocTasks")) {
                JsonObject adhoc = task.getAsJsonObject();
                String assigned = text(adhoc, "codprest");
                if (adhoc.get("numhigeqp").getAsString().equals(team) && adhoc.get("data").getAsString().startsWith(today)
                        && (assigned.isEmpty() || assigned.equals(codope))) {
                    eventos.add(evento(backend, adhoc));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("nomeeqp", backend.lookup("teams", "numhigeqp", team, "nomeeqp"));
            row.add("tarefas", tarefas);
            row.add("eventos", eventos);
            out.add(row);
        }
        return out;
    }

    /** A daily route as the app's Tarefas: status as text, tipohig, and the operator as the executor until someone started it. */
    private static JsonObject tarefa(BackendServer backend, JsonObject daily, String codope) {
        JsonObject row = new JsonObject();
        row.addProperty("numroteiro", daily.get("numroteiro").getAsInt());
        row.addProperty("data", daily.get("dataunica").getAsString());
        row.addProperty("status", daily.get("status").getAsString());
        row.addProperty("codcc", daily.get("codcc").getAsString());
        row.addProperty("nomecc", backend.lookup("sectors", "codcc", daily.get("codcc").getAsString(), "nomecc"));
        row.add("codaco", daily.get("codaco"));
        row.addProperty("tipohig", daily.get("tipohigi").getAsInt());
        row.add("numhigeqp", daily.get("numhigeqp"));
        row.addProperty("nomeeqp", backend.lookup("teams", "numhigeqp", daily.get("numhigeqp").getAsString(), "nomeeqp"));
        row.addProperty("descperiod", backend.lookup("periods", "codperiodo", daily.get("codperiodo").getAsString(), "descperiod"));
        row.addProperty("codprest", text(daily, "codprest").isEmpty() ? codope : text(daily, "codprest"));
        row.add("dataini", daily.get("dataini"));
        row.add("datafim", daily.get("datafim"));
        row.add("numhigexec", daily.get("numhigexec"));
        return row;
    }

    /** An ad-hoc task as the app's Eventual, with the joined names; a "0" accommodation or bed is none. */
    private static JsonObject evento(BackendServer backend, JsonObject adhoc) {
        JsonObject row = adhoc.deepCopy();
        row.addProperty("nomecc", backend.lookup("sectors", "codcc", adhoc.get("codcc").getAsString(), "nomecc"));
        row.addProperty("nomeeqp", backend.lookup("teams", "numhigeqp", adhoc.get("numhigeqp").getAsString(), "nomeeqp"));
        for (String field : new String[] {"codaco", "codlei"}) {
            if (text(adhoc, field).equals("0")) {
                row.remove(field);
            }
        }
        return row;
    }

    /**
     * Status 2 records a new execution and marks its daily route or ad-hoc task started; status 3 finishes the execution
     * named by numhigexec and marks its route or task done. The answer is always one {"last_value": n}.
     */
    private static JsonArray execute(BackendServer backend, JsonObject higexec) {
        int status = higexec.get("status").getAsInt();
        int id;
        if (status == 2) {
            JsonObject target = target(backend, higexec);
            String executor = text(higexec, "codope").isEmpty() ? text(higexec, "codprest") : text(higexec, "codope");
            id = backend.nextId("executions", "numhigexec");
            JsonObject execution = higexec.deepCopy();
            execution.addProperty("numhigexec", id);
            backend.table("executions").add(execution);
            target.addProperty("status", 2);
            target.add("dataini", higexec.get("dataini"));
            target.addProperty("numhigexec", id);
            if (target.has("numroteiro")) {
                target.addProperty("codprest", executor);
                target.addProperty("nomeprest", backend.lookup("employees", "codprest", executor, "nomeprest"));
            } else if (text(target, "codprest").isEmpty()) {
                target.addProperty("codprest", executor);
            }
        } else if (status == 3) {
            JsonObject execution = backend.find("executions", "numhigexec", text(higexec, "numhigexec"));
            if (execution == null) {
                throw new BackendServer.Status(400);
            }
            JsonObject target = target(backend, execution);
            for (String field : new String[] {"datafim", "observacao", "tipohig", "status"}) {
                execution.add(field, higexec.get(field));
            }
            target.addProperty("status", 3);
            target.add("datafim", higexec.get("datafim"));
            target.addProperty("tipohigi", higexec.get("tipohig").getAsInt());
            id = FINISHED;
        } else {
            throw new BackendServer.Status(400);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("last_value", id);
        JsonArray out = new JsonArray();
        out.add(answer);
        return out;
    }

    /** The daily route (numroteiro) or ad-hoc task (numevent) an execution is about; 400 when there is none. */
    private static JsonObject target(BackendServer backend, JsonObject execution) {
        JsonObject target = execution.get("numroteiro").getAsInt() > 0
                ? backend.find("dailyRoutes", "numroteiro", text(execution, "numroteiro"))
                : backend.find("adhocTasks", "numevent", text(execution, "numevent"));
        if (target == null) {
            throw new BackendServer.Status(400);
        }
        return target;
    }
}
