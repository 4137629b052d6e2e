package com.pellebex.stubserver;

/**
 * Stand-in API server (test scope): the endpoints of the app's qmlikecommon module.
 */
public final class QmlikecommonEndpoints implements ApiServer.Module {
    @Override
    public void register(ApiServer api) {
    }
}
