/*
 * Part of the backend stand-in (see BackendServer): the operations of the VIP centre, programmes, albums, favourites, VIP search and digital collections.
 */
package backend;

final class VipOps {

    private VipOps() {
    }

    static void register(BackendServer s) {
    }
}
