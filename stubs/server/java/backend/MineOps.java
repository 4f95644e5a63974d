/*
 * Part of the backend stand-in (see BackendServer): the operations of the Mine tab: dashboard, profile, homepages, works, fans, messages, gifts, settings, market.
 */
package backend;

final class MineOps {

    private MineOps() {
    }

    static void register(BackendServer s) {
    }
}
