package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's section module.
 */
public final class SectionEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
