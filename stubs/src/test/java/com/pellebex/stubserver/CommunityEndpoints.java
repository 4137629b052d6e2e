package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's community module.
 */
public final class CommunityEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
