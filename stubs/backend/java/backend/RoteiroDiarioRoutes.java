// Part of the backend stand-in (BackendServer): the daily routes (roteirodiario/*).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class RoteiroDiarioRoutes {
    /** The filter's dates come unpadded, "2024-3-5". */
    private static final DateTimeFormatter FILTER_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    private RoteiroDiarioRoutes() {
    }

    static void register(BackendServer backend) {
        backend.route("GET /roteirodiario/graficoTarefas", exchange -> totalsOfToday(backend));
        backend.route("GET /roteirodiario/", exchange -> list(backend, null));
        backend.route("POST /roteirodiario/filter", exchange -> list(backend, BackendServer.body(exchange)));
        backend.route("POST /roteirodiario/create", exchange -> create(backend, BackendServer.body(exchange)));
        backend.route("POST /roteirodiario/update", exchange -> update(backend, BackendServer.body(exchange)));
        backend.route("DELETE /roteirodiario/", exchange -> {
            JsonObject daily = backend.find("dailyRoutes", "numroteiro", BackendServer.query(exchange).get("numroteiro"));
            if (daily == null) {
                throw new BackendServer.Status(404);
            }
            backend.table("dailyRoutes").remove(daily);
            return null;
        });
    }

    /** The daily routes by date that match the filter (all of them without one), with the names of their sector, team and period and their weekday. */
    private static JsonArray list(BackendServer backend, JsonObject filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement route : backend.table("dailyRoutes")) {
            JsonObject row = route.getAsJsonObject().deepCopy();
            LocalDate day = LocalDate.parse(row.get("dataunica").getAsString().substring(0, 10));
            row.addProperty("diasem", day.getDayOfWeek().getValue() % 7 + 1);
            if (filter == null || matches(filter, row, day)) {
                row.addProperty("nomecc", backend.lookup("sectors", "codcc", row.get("codcc").getAsString(), "nomecc"));
                row.addProperty("nomeeqp", backend.lookup("teams", "numhigeqp", row.get("numhigeqp").getAsString(), "nomeeqp"));
                row.addProperty("descperiod", backend.lookup("periods", "codperiodo", row.get("codperiodo").getAsString(), "descperiod"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("dataunica").getAsString())
                .thenComparingInt(row -> row.get("numroteiro").getAsInt()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** FiltroGeral: equipe, periodo and setor (0 or "0" is any), the weekdays in dias (none is any), and datainicio..datafinal (one alone is that day). */
    private static boolean matches(JsonObject filter, JsonObject row, LocalDate day) {
        if (given(filter, "equipe") && !filter.get("equipe").getAsString().equals(row.get("numhigeqp").getAsString())
                || given(filter, "periodo") && !filter.get("periodo").getAsString().equals(row.get("codperiodo").getAsString())
                || given(filter, "setor") && !filter.get("setor").getAsString().equals(row.get("codcc").getAsString())) {
            return false;
        }
        if (filter.has("dias") && filter.getAsJsonArray("dias").size() > 0) {
            Set<Integer> days = new HashSet<>();
            filter.getAsJsonArray("dias").forEach(dia -> days.add(dia.getAsJsonObject().get("dia").getAsInt()));
            if (!days.contains(row.get("diasem").getAsInt())) {
                return false;
            }
        }
        LocalDate from = filter.has("datainicio") ? LocalDate.parse(filter.get("datainicio").getAsString(), FILTER_DATE) : null;
        LocalDate to = filter.has("datafinal") ? LocalDate.parse(filter.get("datafinal").getAsString(), FILTER_DATE) : from;
        from = from == null ? to : from;
        return from == null || !day.isBefore(from) && !day.isAfter(to);
    }

    private static boolean given(JsonObject filter, String field) {
        return filter.has(field) && !filter.get(field).isJsonNull() && !"0".equals(filter.get(field).getAsString());
    }

    /** One waiting route for each day of "data" ({dia: "yyyy-MM-dd"}), or with generateByAccommodation one for each accommodation of the sector each day. */
    private static Object create(BackendServer backend, JsonObject sent) {
        if (!sent.has("codcc") || sent.get("numhigeqp").getAsInt() == 0 || sent.get("codperiodo").getAsInt() == 0
                || !sent.has("data") || sent.getAsJsonArray("data").size() == 0) {
            throw new BackendServer.Status(400);
        }
        List<String> rooms = new ArrayList<>();
        if (sent.has("generateByAccommodation") && sent.get("generateByAccommodation").getAsBoolean()) {
            BackendServer.where(backend.table("accommodations"), "codcc", sent.get("codcc").getAsString())
                    .forEach(room -> rooms.add(room.getAsJsonObject().get("codaco").getAsString()));
        } else {
            rooms.add(null);
        }
        for (JsonElement dia : sent.getAsJsonArray("data")) {
            for (String codaco : rooms) {
                JsonObject daily = new JsonObject();
                daily.addProperty("numroteiro", backend.nextId("dailyRoutes", "numroteiro"));
                daily.addProperty("status", 1);
                daily.add("codcc", sent.get("codcc"));
                if (codaco != null) {
                    daily.addProperty("codaco", codaco);
                }
                daily.add("numhigeqp", sent.get("numhigeqp"));
                daily.add("codperiodo", sent.get("codperiodo"));
                daily.add("tipohigi", sent.get("tipohigi"));
                daily.addProperty("dataunica", dia.getAsJsonObject().get("dia").getAsString());
                daily.add("codope", sent.get("codope"));
                if (sent.has("datacad")) {
                    daily.add("datacad", sent.get("datacad"));
                }
                backend.table("dailyRoutes").add(daily);
            }
        }
        return null;
    }

    /** Changes the sector, team, period and type that are given (0 or missing keeps the current one) and the editor (codope). */
    private static Object update(BackendServer backend, JsonObject sent) {
        JsonObject daily = backend.find("dailyRoutes", "numroteiro", sent.get("numroteiro").getAsString());
        if (daily == null) {
            throw new BackendServer.Status(404);
        }
        for (String field : new String[] {"codcc", "numhigeqp", "codperiodo", "tipohigi", "codope"}) {
            if (sent.has(field) && !"0".equals(sent.get(field).getAsString())) {
                daily.add(field, sent.get(field));
            }
        }
        return null;
    }

    /** Today's daily routes counted by status (1 waiting, 2 started, 3 done), for the panel's chart; none today is null (no chart). */
    private static JsonArray totalsOfToday(BackendServer backend) {
        int[] totals = new int[4];
        String today = LocalDate.now().toString();
        for (JsonElement route : backend.table("dailyRoutes")) {
            JsonObject daily = route.getAsJsonObject();
            int status = daily.get("status").getAsInt();
            if (daily.get("dataunica").getAsString().startsWith(today) && status >= 1 && status <= 3) {
                totals[status]++;
            }
        }
        JsonArray out = new JsonArray();
        for (int status = 1; status <= 3; status++) {
            if (totals[status] == 0) {
                continue;
            }
            JsonObject total = new JsonObject();
            total.addProperty("status", status);
            total.addProperty("total", totals[status]);
            out.add(total);
        }
        return out.size() == 0 ? null : out;
    }
}
