/*
 * Stand-in for the platform's backend REST proxy, which no registry serves.
 */
package com.huawei.bsp.biz.rest;

import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;

/**
 * Hands out the client of RestfulFactory.
 */
public final class RestfulBackendProxy {

    private RestfulBackendProxy() {
    }

    public static Restful getRestful() {
        return RestfulFactory.getRestInstance();
    }
}
