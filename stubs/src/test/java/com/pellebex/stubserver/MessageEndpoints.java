package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's mudulemessage module.
 */
public final class MessageEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
