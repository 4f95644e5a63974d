/*
 * Part of the backend stand-in (see BackendServer): the operations of karaoke with a score and KTV rooms.
 */
package backend;

final class KtvOps {

    private KtvOps() {
    }

    static void register(BackendServer s) {
    }
}
