package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's qmgirl module.
 */
public final class QmgirlEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
