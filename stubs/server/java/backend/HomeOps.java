/*
 * Part of the backend stand-in (see BackendServer): the operations of the home shell and the Main tab: short videos, gifts, the music player, search, web pages, the PK room.
 */
package backend;

final class HomeOps {

    private HomeOps() {
    }

    static void register(BackendServer s) {
    }
}
