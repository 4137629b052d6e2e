package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's signin module.
 */
public final class SigninEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
