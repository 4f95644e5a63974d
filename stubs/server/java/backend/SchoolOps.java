/*
 * Part of the backend stand-in (see BackendServer): the operations of the School tab: courses, teachers, Q&A and the voice tests.
 */
package backend;

final class SchoolOps {

    private SchoolOps() {
    }

    static void register(BackendServer s) {
    }
}
