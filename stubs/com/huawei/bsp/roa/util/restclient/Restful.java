/*
 * Stand-in for the platform's REST client interface, which no registry serves.
 */
package com.huawei.bsp.roa.util.restclient;

import com.huawei.bsp.remoteservice.exception.ServiceException;

/**
 * A REST client; options may be null.
 */
public interface Restful {

    RestfulResponse get(String uri, RestfulParametes params, RestfulOptions options) throws ServiceException;

    RestfulResponse post(String uri, RestfulParametes params, RestfulOptions options) throws ServiceException;

    RestfulResponse put(String uri, RestfulParametes params, RestfulOptions options) throws ServiceException;

    RestfulResponse delete(String uri, RestfulParametes params, RestfulOptions options) throws ServiceException;
}
