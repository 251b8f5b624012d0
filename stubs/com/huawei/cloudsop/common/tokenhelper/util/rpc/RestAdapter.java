/*
 * Stand-in for the platform's token adapter, which no registry serves. The real one adds a
 * sign-in token to each call; sign-in is not rebuilt, so this one adds none and hands each call
 * to the Restful it wraps.
 */
package com.huawei.cloudsop.common.tokenhelper.util.rpc;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

/**
 * Calls without options pass null options.
 */
public class RestAdapter {

    private final Restful restful;

    public RestAdapter(Restful restful) {
        this.restful = restful;
    }

    public RestfulResponse get(String uri, RestfulParametes params) throws ServiceException {
        return restful.get(uri, params, null);
    }

    public RestfulResponse get(String uri, RestfulParametes params, RestfulOptions ops) throws ServiceException {
        return restful.get(uri, params, ops);
    }

    public RestfulResponse post(String uri, RestfulParametes params) throws ServiceException {
        return restful.post(uri, params, null);
    }

    public RestfulResponse post(String uri, RestfulParametes params, RestfulOptions ops) throws ServiceException {
        return restful.post(uri, params, ops);
    }

    public RestfulResponse put(String uri, RestfulParametes params) throws ServiceException {
        return restful.put(uri, params, null);
    }

    public RestfulResponse delete(String uri, RestfulParametes params) throws ServiceException {
        return restful.delete(uri, params, null);
    }
}
