package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's reader module.
 */
public final class ReaderEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
