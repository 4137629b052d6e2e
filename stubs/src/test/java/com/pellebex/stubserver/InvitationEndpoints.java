package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's invitation module.
 */
public final class InvitationEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
