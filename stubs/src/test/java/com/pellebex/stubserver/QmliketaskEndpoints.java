package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's qmliketask module.
 */
public final class QmliketaskEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
