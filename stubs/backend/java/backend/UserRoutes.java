// Part of the backend stand-in (BackendServer): the login, the user and its permissions (user/*).
package backend;

import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

final class UserRoutes {
    private UserRoutes() {
    }

    static void register(BackendServer backend) {
        backend.state().add("tokens", new JsonArray());
        backend.route("POST /user/authenticate", exchange -> authenticate(backend, BackendServer.body(exchange)));
        backend.route("GET /user", exchange -> user(backend, exchange.getRequestHeaders().getFirst("Authorization")));
        backend.route("GET /user/checkpermission", exchange -> permission(backend, BackendServer.query(exchange).get("nome")));
    }

    /** Code, name and password (both compared upper-case) of a seed user: a fresh token, remembered for that user; else 400. */
    private static JsonObject authenticate(BackendServer backend, JsonObject body) {
        JsonObject user = backend.find("users", "code", text(body, "code"));
        if (user == null || !user.get("name").getAsString().equalsIgnoreCase(text(body, "name"))
                || !user.get("password").getAsString().equalsIgnoreCase(text(body, "password"))) {
            throw new BackendServer.Status(400);
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString());
        token.add("code", user.get("code"));
        backend.table("tokens").add(token);
        JsonObject answer = new JsonObject();
        answer.add("token", token.get("token"));
        return answer;
    }

    /** The user of the bearer token; 401 when the token is missing or was never issued. */
    private static JsonObject user(BackendServer backend, String authorization) {
        String bearer = authorization == null || !authorization.startsWith("Bearer ") ? "" : authorization.substring(7);
        JsonObject token = backend.find("tokens", "token", bearer);
        if (token == null) {
            throw new BackendServer.Status(401);
        }
        JsonObject user = backend.find("users", "code", token.get("code").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("name", user.get("name"));
        answer.add("code", user.get("code"));
        answer.add("codHospital", user.get("codHospital"));
        return answer;
    }

    /** The module, operator and admin flags of the user with that name; 404 when there is none. */
    private static JsonObject permission(BackendServer backend, String nome) {
        JsonObject user = nome == null ? null : backend.find("users", "name", nome);
        if (user == null) {
            throw new BackendServer.Status(404);
        }
        JsonObject answer = new JsonObject();
        answer.add("modulo", user.get("modulo"));
        answer.add("operador", user.get("operador"));
        answer.add("admin", user.get("admin"));
        return answer;
    }
}
