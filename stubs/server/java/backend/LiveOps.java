/*
 * Part of the backend stand-in (see BackendServer): the operations of live rooms: hosting, watching, room chat and gifts.
 */
package backend;

final class LiveOps {

    private LiveOps() {
    }

    static void register(BackendServer s) {
    }
}
