/*
 * Part of the backend stand-in (see BackendServer): the operations of singing reports, evaluation, teams, artists and teachers, badges, teen mode, wallet, orders, addresses.
 */
package backend;

final class ScreensOps {

    private ScreensOps() {
    }

    static void register(BackendServer s) {
    }
}
