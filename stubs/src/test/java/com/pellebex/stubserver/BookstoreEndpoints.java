package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's bookstore module.
 */
public final class BookstoreEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
