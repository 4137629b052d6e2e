package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's topic module.
 */
public final class TopicEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
