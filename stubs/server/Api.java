/*
 * Part of the server stand-in (see StubServer): the modules whose routes it answers.
 */
package server;

final class Api {
    static void register(StubServer server) {
        Reference.register(server);
        Accounts.register(server);
        Shops.register(server);
        Items.register(server);
        Notices.register(server);
        Friends.register(server);
        Im.register(server);
    }
}
