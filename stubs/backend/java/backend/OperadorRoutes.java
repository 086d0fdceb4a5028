// Part of the backend stand-in (BackendServer): the operator's tasks of the day and their executions (operador/*).
package backend;

final class OperadorRoutes {
    private OperadorRoutes() {
    }

    static void register(BackendServer backend) {
    }
}
