// Part of the backend stand-in (BackendServer): the login, the user and its permissions (user/*).
package backend;

final class UserRoutes {
    private UserRoutes() {
    }

    static void register(BackendServer backend) {
    }
}
