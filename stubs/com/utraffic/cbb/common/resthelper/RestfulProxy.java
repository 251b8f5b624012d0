/*
 * Stand-in for the platform's REST helper, which no registry serves.
 */
package com.utraffic.cbb.common.resthelper;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

/**
 * Static calls on RestfulBackendProxy's client; options may be null.
 */
public final class RestfulProxy {

    private RestfulProxy() {
    }

    public static RestfulResponse get(String uri, RestfulParametes params, RestfulOptions options)
            throws ServiceException {
        return RestfulBackendProxy.getRestful().get(uri, params, options);
    }

    public static RestfulResponse post(String uri, RestfulParametes params, RestfulOptions options)
            throws ServiceException {
        return RestfulBackendProxy.getRestful().post(uri, params, options);
    }

    public static RestfulResponse put(String uri, RestfulParametes params, RestfulOptions options)
            throws ServiceException {
        return RestfulBackendProxy.getRestful().put(uri, params, options);
    }
}
