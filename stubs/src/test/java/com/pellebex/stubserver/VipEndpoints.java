package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's vip module.
 */
public final class VipEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
