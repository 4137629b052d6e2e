package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's account module.
 */
public final class AccountEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
