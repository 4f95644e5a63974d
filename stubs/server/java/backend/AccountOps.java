/*
 * Part of the backend stand-in (see BackendServer): the operations of log-in, register, passwords, profile, agreements, updates.
 */
package backend;

final class AccountOps {

    private AccountOps() {
    }

    static void register(BackendServer s) {
    }
}
