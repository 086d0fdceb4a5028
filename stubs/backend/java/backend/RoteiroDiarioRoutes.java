// Part of the backend stand-in (BackendServer): the daily routes (roteirodiario/*).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class RoteiroDiarioRoutes {
    private RoteiroDiarioRoutes() {
    }

    static void register(BackendServer backend) {
        backend.route("GET /roteirodiario/graficoTarefas", exchange -> totalsOfToday(backend));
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
