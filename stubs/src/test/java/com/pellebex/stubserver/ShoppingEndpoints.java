package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's shopping module.
 */
public final class ShoppingEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
