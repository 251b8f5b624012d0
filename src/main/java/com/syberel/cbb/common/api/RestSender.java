/*
 * Static helpers that send HTTP GET, POST, PUT and DELETE requests through the platform REST
 * client and return either the raw response body or an object parsed from it. Each public method
 * first checks the URI with validateUrl. It then builds the request as query parameters
 * (constructQueryParam) or as a JSON body (constructBodyParam), and sends it through one of three
 * client sources: RestfulBackendProxy's Restful wrapped in a RestAdapter, a RestfulFactory
 * instance, or RestfulProxy. Every response goes through handleException before its content is
 * returned or converted by toObj. The class keeps no mutable state and has only one constant.
 */
package com.syberel.cbb.common.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ExceptionArgs;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.exceptionFrame.RoaExceptionInfo;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.syberel.cbb.common.util.ThrowExceptionUtils;
import com.utraffic.cbb.common.resthelper.RestfulProxy;
import com.utraffic.cbb.common.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Final with a private constructor, so it is used only through its static methods.
 */
public final class RestSender {

    /**
     * 32 MiB; used only by getInv.
     */
    private static final int DEFAULT_MAX_BODY_SIZE = 32 * 1024 * 1024;

    private RestSender() {}

    /**
     * 支持 http get 请求, 不能为 null
     * @param uri http url 地址
     * @param queryMap 请求参数
     * @return String 响应 body
     * @throws ServiceException service exception
     */
    public static String get(String uri, Map<String, Object> queryMap) throws ServiceException {
        validateUrl(uri);
        // This overload sends through the backend proxy's Restful wrapped in a RestAdapter and
        // passes no RestfulOptions.
        Restful restful = RestfulBackendProxy.getRestful();
        RestAdapter adapter = new RestAdapter(restful);

        // constructQueryParam throws a ServiceException before any request is sent if the
        // serialized map contains "./".
        RestfulResponse rsp = adapter.get(uri, constructQueryParam(queryMap));
        handleException(rsp);
        return rsp.getResponseContent();
    }

    /**
     * 支持 http get 请求
     * @param uri http url 地址
     * @param queryMap 请求参数
     * @param rspTypeRef 响应参数类引用
     * @param <T> 响应参数类
     * @return T 响应 body
     * @throws ServiceException service exception
     */
    public static <T> T get(String uri, Map<String, Object> queryMap, TypeReference<T> rspTypeRef)
            throws ServiceException {
        validateUrl(uri);
        Restful restful = RestfulBackendProxy.getRestful();
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.get(uri, constructQueryParam(queryMap));
        handleException(rsp);
        // Unlike the Class overload of toObj, this one hands an empty body to JsonUtil unchanged
        // rather than replacing it with "{}".
        return toObj(rspTypeRef, rsp);
    }

    /**
     * 支持 http get 请求, 不能为 null
     * @param uri http url 地址
     * @param queryMap 请求参数
     * @param timeout maybe null
     * @return String 响应 body
     * @throws ServiceException service exception
     */
    public static String get(String uri, Map<String, Object> queryMap, Integer timeout) throws ServiceException {
        validateUrl(uri);

        // When timeout is null, fillRestfulOptions returns null and RestfulProxy receives null
        // options.
        RestfulResponse rsp = RestfulProxy.get(uri, constructQueryParam(queryMap), fillRestfulOptions(timeout));
        handleException(rsp);
        return rsp.getResponseContent();
    }

    /**
     * 支持 http get 请求
     * @param uri http url 地址
     * @param queryMap 请求参数
     * @param timeout maybe null
     * @param rspTypeRef 响应参数类引用
     * @param <T> 响应参数类
     * @return T 响应 body
     * @throws ServiceException service exception
     */
    public static <T> T get(String uri, Map<String, Object> queryMap, TypeReference<T> rspTypeRef, Integer timeout)
            throws ServiceException {
        validateUrl(uri);

        RestfulResponse rsp = RestfulProxy.get(uri, constructQueryParam(queryMap), fillRestfulOptions(timeout));
        handleException(rsp);
        return toObj(rspTypeRef, rsp);
    }

    /**
     *
     * @param uri http url 地址
     * @param queryMap 请求参数
     * @param responseClass 响应参数类
     * @param <T> 响应参数类
     * @return
     * @throws ServiceException service exception
     */
    public static <T> T get(String uri, Map<String, Object> queryMap, Class<T> responseClass) throws ServiceException {
        // Passes null options, so no timeout or body size is set for this request.
        return getCommon(uri, constructQueryParam(queryMap), responseClass, null);
    }

    /**
     *
     * @param uri http url 地址
     * @param queryMap 请求参数
     * @param responseClass 响应参数类
     * @param timeOut 请求超时时间
     * @param <T> 响应参数类
     * @return
     * @throws ServiceException service exception
     */
    public static <T> T get(String uri, Map<String, Object> queryMap, Class<T> responseClass, int timeOut)
            throws ServiceException {
        // A maxBodySize of 0 fails the "> 0" check in the next overload, so the body size is left
        // unset and only the timeout is applied.
        return get(uri, queryMap, 0, responseClass, timeOut);
    }

    /**
     *
     * @param uri http url 地址
     * @param queryMap 请求参数
     * @param maxBodySize maxBodySize
     * @param responseClass 响应参数类
     * @param timeOut 请求超时时间
     * @param <T> 响应参数类
     * @return
     * @throws ServiceException service exception
     */
    public static <T> T get(String uri, Map<String, Object> queryMap, int maxBodySize, Class<T> responseClass, int timeOut)
            throws ServiceException {
        validateUrl(uri);
        RestfulOptions ops = new RestfulOptions();
        // Only positive limits are applied; for example, getInv passes 33554432 and that value is
        // set, while 0 or a negative value leaves the body size unset.
        if (maxBodySize > 0) {
            ops.setBodySize(maxBodySize);
        }

        // The timeout is set unconditionally, including a value of 0.
        ops.setRestTimeout(timeOut);
        Restful restful = RestfulBackendProxy.getRestful();
        RestAdapter adapter = new RestAdapter(restful);
        RestfulResponse rsp = adapter.get(uri, constructQueryParam(queryMap), ops);
        handleException(rsp);
        return toObj(responseClass, rsp);
    }

    /**
     * Shared GET path used only by get(uri, queryMap, responseClass); it validates the URI itself
     * because its caller does not.
     */
    private static <T> T getCommon(String uri, RestfulParametes params, Class<T> responseClass, RestfulOptions ops)
            throws ServiceException {
        validateUrl(uri);

        Restful restful = RestfulBackendProxy.getRestful();
        RestAdapter adapter = new RestAdapter(restful);
        RestfulResponse rsp = adapter.get(uri, params, ops);
        handleException(rsp);
        return toObj(responseClass, rsp);
    }

    /**
     *
     * @param uri http url 地址
     * @param queryMap 请求参数
     * @param responseClass 响应参数类
     * @param timeOut 请求超时时间
     * @param <T> 响应参数类
     * @return
     * @throws ServiceException service exception
     */
    public static <T> T getInv(String uri, Map<String, Object> queryMap, Class<T> responseClass, int timeOut)
            throws ServiceException {
        // Same as get with a timeout, but the response body size is raised to
        // DEFAULT_MAX_BODY_SIZE (32 * 1024 * 1024 = 33,554,432 bytes).
        return get(uri, queryMap, DEFAULT_MAX_BODY_SIZE, responseClass, timeOut);
    }

    private static <T> T toObj(TypeReference<T> rspTypeRef, RestfulResponse rsp) throws ServiceException {
        try {
            return JsonUtil.fromJson(rsp.getResponseContent(), rspTypeRef);
        } catch (IllegalArgumentException e) {
            throw new ServiceException(e);
        }
    }

    private static <T> T toObj(Class<T> responseClass, RestfulResponse rsp) throws ServiceException {
        // For String.class the body is returned as is, with no JSON parsing, even when it is empty
        // or null.
        if (responseClass == String.class) {
            return (T) rsp.getResponseContent();
        }

        try {
            String resp = rsp.getResponseContent();
            // A null or empty body becomes "{}" so it parses as an empty JSON object.
            // handleException relies on this when an error response has no body.
            if (StringUtils.isEmpty(resp)) {
                resp = "{}";
            }
            return JsonUtil.fromJson(resp, responseClass);
        } catch (IllegalArgumentException e) {
            throw new ServiceException(e);
        }
    }

    public static void post(String uri, Map<String, Object> queryMap) throws ServiceException {
        validateUrl(uri);
        // The POST and query-map PUT overloads take their client from RestfulFactory's "https"
        // instance instead of the backend proxy.
        Restful restful = RestfulFactory.getRestInstance("https");
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.post(uri, constructQueryParam(queryMap));
        handleException(rsp);
    }

    public static String post(String uri, Map<String, Object> queryMap, Integer timeout) throws ServiceException {
        validateUrl(uri);
        Restful restful = RestfulFactory.getRestInstance("https");
        // Calls the Restful directly without a RestAdapter; when timeout is null, the options
        // passed are null.
        RestfulResponse rsp = restful.post(uri, constructQueryParam(queryMap), fillRestfulOptions(timeout));

        handleException(rsp);
        return rsp.getResponseContent();
    }

    public static <T> T post(String uri, Map<String, Object> queryMap, Class<T> responseClass) throws ServiceException {
        validateUrl(uri);
        Restful restful = RestfulFactory.getRestInstance("https");
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.post(uri, constructQueryParam(queryMap));
        handleException(rsp);
        return toObj(responseClass, rsp);
    }

    public static <T> T post(String uri, Map<String, Object> queryMap, Class<T> responseClass, int timeOut)
            throws ServiceException {
        validateUrl(uri);
        RestfulOptions ops = new RestfulOptions();
        ops.setRestTimeout(timeOut);
        Restful restful = RestfulFactory.getRestInstance("https");
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.post(uri, constructQueryParam(queryMap), ops);
        handleException(rsp);
        return toObj(responseClass, rsp);
    }

    public static void put(String uri, Map<String, Object> queryMap) throws ServiceException {
        validateUrl(uri);
        Restful restful = RestfulFactory.getRestInstance("https");
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.put(uri, constructQueryParam(queryMap));
        handleException(rsp);
    }

    public static <T> T put(String uri, Map<String, Object> queryMap, TypeReference<T> rspTypeRef)
            throws ServiceException {
        validateUrl(uri);
        Restful restful = RestfulFactory.getRestInstance("https");
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.put(uri, constructQueryParam(queryMap));
        handleException(rsp);
        return toObj(rspTypeRef, rsp);
    }

    public static <T> T put(String uri, Map<String, Object> queryMap, Class<T> responseClass) throws ServiceException {
        validateUrl(uri);
        Restful restful = RestfulFactory.getRestInstance("https");
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.put(uri, constructQueryParam(queryMap));
        handleException(rsp);
        return toObj(responseClass, rsp);
    }

    public static <T> T postParamWithBody(String uri, Object parameter, Class<T> responseClass) throws ServiceException {
        validateUrl(uri);
        // The body is built before the client is obtained, so a serialization failure stops the
        // call before any request is made.
        RestfulParametes param = constructBodyParam(parameter);
        Restful restful = RestfulBackendProxy.getRestful();
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.post(uri, param);
        handleException(rsp);
        return toObj(responseClass, rsp);
    }

    public static <T> T postParamWithBody(String uri, Object parameter, Class<T> responseClass, int timeout)
            throws ServiceException {
        validateUrl(uri);
        RestfulParametes param = constructBodyParam(parameter);

        RestfulOptions ops = new RestfulOptions();
        ops.setRestTimeout(timeout);
        Restful restful = RestfulBackendProxy.getRestful();
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.post(uri, param, ops);
        handleException(rsp);
        return toObj(responseClass, rsp);
    }

    public static String postParamWithBody(String uri, Object parameter, Integer timeout) throws ServiceException {
        validateUrl(uri);
        RestfulParametes param = constructBodyParam(parameter);
        // Sent through RestfulProxy; when timeout is null, the options are null.
        RestfulResponse rsp = RestfulProxy.post(uri, param, fillRestfulOptions(timeout));

        handleException(rsp);
        return rsp.getResponseContent();
    }

    public static void postParamWithBody(String uri, Object parameter) throws ServiceException {
        validateUrl(uri);
        RestfulParametes param = constructBodyParam(parameter);

        // Uses RestfulFactory's no-argument instance, unlike the query-map POST methods, which
        // request "https".
        Restful restful = RestfulFactory.getRestInstance();
        RestAdapter adapter = new RestAdapter(restful);
        RestfulResponse rsp = adapter.post(uri, param);

        handleException(rsp);
    }

    public static String delete(String uri, Map<String, Object> queryMap) throws ServiceException {
        validateUrl(uri);
        Restful restful = RestfulBackendProxy.getRestful();
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.delete(uri, constructQueryParam(queryMap));
        handleException(rsp);
        return rsp.getResponseContent();
    }

    public static <T> T delete(String uri, Map<String, Object> queryMap, Class<T> responseClass)
            throws ServiceException {
        validateUrl(uri);
        Restful restful = RestfulBackendProxy.getRestful();
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.delete(uri, constructQueryParam(queryMap));
        handleException(rsp);
        return toObj(responseClass, rsp);
    }

    public static <T> T delete(String uri, Map<String, Object> queryMap, TypeReference<T> rspTypeRef)
            throws ServiceException {
        validateUrl(uri);
        Restful restful = RestfulBackendProxy.getRestful();
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.delete(uri, constructQueryParam(queryMap));
        handleException(rsp);
        return toObj(rspTypeRef, rsp);
    }

    public static String putParamWithBody(String uri, Object parameter) throws ServiceException {
        validateUrl(uri);
        RestfulParametes param = constructBodyParam(parameter);
        Restful restful = RestfulBackendProxy.getRestful();
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.put(uri, param);
        handleException(rsp);
        return rsp.getResponseContent();
    }

    public static <T> T putParamWithBody(String uri, Object parameter, Class<T> responseClass) throws ServiceException {
        validateUrl(uri);
        RestfulParametes param = constructBodyParam(parameter);
        Restful restful = RestfulBackendProxy.getRestful();
        RestAdapter adapter = new RestAdapter(restful);

        RestfulResponse rsp = adapter.put(uri, param);
        handleException(rsp);
        return toObj(responseClass, rsp);
    }

    public static <T> T putParamWithBody(String uri, Object parameter, Class<T> responseClass, int timeout)
            throws ServiceException {
        validateUrl(uri);
        RestfulParametes param = constructBodyParam(parameter);

        RestfulOptions ops = new RestfulOptions();
        ops.setRestTimeout(timeout);
        // Sent through RestfulProxy with an options object that carries only the timeout.
        RestfulResponse rsp = RestfulProxy.put(uri, param, ops);
        handleException(rsp);
        return toObj(responseClass, rsp);
    }

    private static RestfulParametes constructBodyParam(Object parameter) {
        RestfulParametes param = new RestfulParametes();
        // Every body request is labelled as JSON, whether the caller passes a String or an object.
        param.putHttpContextHeader("content-Type", "application/json");
        // A String is taken as ready-made body text and sent unchanged; any other object is
        // serialized with JsonUtil.toJson.
        if (parameter instanceof String) {
            param.setRawData((String) parameter);
        } else {
            param.setRawData(JsonUtil.toJson(parameter));
        }
        return param;
    }

    private static RestfulParametes constructQueryParam(Map<String, Object> queryMap) throws ServiceException {
        // The whole map is serialized once so that "./" is caught in any key or value, including
        // nested ones, before any parameter is built.
        String content = JsonUtil.toJson(queryMap);
        if (content.contains("./")) {
            throw new ServiceException("queryMap may be contain ./ ,it is illegal !");
        }
        RestfulParametes param = new RestfulParametes();
        // A null map yields an empty parameter set rather than an error at this point.
        if (queryMap != null) {
            for (Map.Entry<String, Object> entry : queryMap.entrySet()) {
                Object obj = entry.getValue();
                // Entries with null values are skipped, so their keys are not sent at all.
                if (null == obj) {
                    continue;
                }

                // Strings and enum constants are sent via toString; any other value is sent as its
                // JSON text. For example, {"page": 2, "ids": [1, 2], "name": "x"} becomes page=2,
                // ids=[1,2], name=x.
                if (obj instanceof String || obj.getClass().isEnum()) {
                    param.put(entry.getKey(), obj.toString());
                } else {
                    param.put(entry.getKey(), JsonUtil.toJson(obj));
                }
            }
        }
        return param;
    }

    private static void handleException(RestfulResponse rsp) throws ServiceException {
        // A null response returns without any check, as does exactly status 200. Any other status,
        // including other 2xx codes such as 201 or 204, takes the error path.
        if (null == rsp || 200 == rsp.getStatus()) {
            return;
        }

        // The error body is parsed as RoaExceptionInfo; an empty body becomes "{}" in toObj, so
        // its fields come from an empty object.
        RoaExceptionInfo roaEx = toObj(RoaExceptionInfo.class, rsp);
        ExceptionArgs ea = new ExceptionArgs();
        ea.setAdviceArgs(roaEx.getAdviceArgs());
        ea.setDescArgs(roaEx.getDescArgs());
        ea.setDetailArgs(roaEx.getDetailArgs());
        ea.setReasonArgs(roaEx.getReasonArgs());

        // The exception id from the body and the HTTP status are passed on together with the
        // advice, description, detail and reason arguments copied above.
        ThrowExceptionUtils.throwServiceException(roaEx.getExceptionId(), rsp.getStatus(), ea);
    }

    private static void validateUrl(String url) throws ServiceException {
        // A null or empty URI is rejected before any decoding.
        if (StringUtils.isEmpty(url)) {
            throw new ServiceException("uri is empty !");
        }
        String newUrl = "";
        try {
            // The URI is decoded once as UTF-8 so that encoded sequences can be compared against
            // the raw form below.
            newUrl = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch is not expected
            // to run; if it did, newUrl would stay "".
            ThrowExceptionUtils.throwServiceException(e);
        }

        // Both forms are checked, so "a/%2E%2E/b" is rejected because it decodes to "a/../b", even
        // though the raw text has no "./".
        if (url.contains("./") || newUrl.contains("./")) {
            throw new ServiceException("uri is illegal !");
        }

        //if has encode
        if (!url.equals(newUrl)) {
            // Any percent-escape or '+' changes the decoded text, so the URI must be sent
            // unencoded. For example, "q=a+b" decodes to "q=a b" and is passed to
            // throwServiceException.
            ThrowExceptionUtils.throwServiceException("uri encoded is invalid:" + url);
        }
    }

    /**
     * Returns null when no timeout is given, letting callers pass "no options"; otherwise it
     * returns options that carry only the timeout.
     */
    private static RestfulOptions fillRestfulOptions(Integer timeout) {
        RestfulOptions options = null;
        if (null != timeout) {
            options = new RestfulOptions();
            options.setRestTimeout(timeout);
        }

        return options;
    }
}
