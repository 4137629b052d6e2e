package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's cloudbookcase module.
 */
public final class CloudbookcaseEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
