// Part of the backend stand-in (BackendServer): the ad-hoc tasks (tarefaeventual/*).
package backend;

final class EventualRoutes {
    private EventualRoutes() {
    }

    static void register(BackendServer backend) {
    }
}
