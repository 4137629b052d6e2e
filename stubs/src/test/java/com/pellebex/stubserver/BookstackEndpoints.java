package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's bookstack module.
 */
public final class BookstackEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
