// Part of the backend stand-in (BackendServer): sectors, their accommodations and beds (read only).
package backend;

import static backend.BackendServer.where;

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
}
