package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's label module.
 */
public final class LabelEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
