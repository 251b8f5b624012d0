/*
 * Stand-in for the platform's REST client factory, which no registry serves.
 */
package com.huawei.bsp.roa.util.restclient;

/**
 * Hands out the one HttpRestful client.
 */
public final class RestfulFactory {

    private static final Restful REST_INSTANCE = new HttpRestful();

    private RestfulFactory() {
    }

    public static Restful getRestInstance() {
        return REST_INSTANCE;
    }

    /**
     * The protocol does not change the address: the restful.base.url setting carries it.
     */
    public static Restful getRestInstance(String protocol) {
        return REST_INSTANCE;
    }
}
