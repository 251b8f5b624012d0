/*
 * Stand-in for the platform's REST client, which no registry serves: sends with the JDK's own
 * HTTP client to the address in the system property restful.base.url joined with the uri.
 */
package com.huawei.bsp.roa.util.restclient;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/**
 * Returns status and body whatever the status; a connection failure, a timeout and a body over
 * the body size are ServiceExceptions.
 */
public class HttpRestful implements Restful {

    /**
     * 8 MiB, the body size when the options set none.
     */
    private static final int DEFAULT_BODY_SIZE = 8388608;

    private final HttpClient client = HttpClient.newHttpClient();

    @Override
    public RestfulResponse get(String uri, RestfulParametes params, RestfulOptions options) throws ServiceException {
        return send("GET", uri, params, options);
    }

    @Override
    public RestfulResponse post(String uri, RestfulParametes params, RestfulOptions options) throws ServiceException {
        return send("POST", uri, params, options);
    }

    @Override
    public RestfulResponse put(String uri, RestfulParametes params, RestfulOptions options) throws ServiceException {
        return send("PUT", uri, params, options);
    }

    @Override
    public RestfulResponse delete(String uri, RestfulParametes params, RestfulOptions options)
            throws ServiceException {
        return send("DELETE", uri, params, options);
    }

    private RestfulResponse send(String method, String uri, RestfulParametes params, RestfulOptions options)
            throws ServiceException {
        StringBuilder url = new StringBuilder(System.getProperty("restful.base.url", "")).append(uri);
        String separator = uri.contains("?") ? "&" : "?";
        for (Map.Entry<String, String> entry : params.getParamMap().entrySet()) {
            url.append(separator).append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
            separator = "&";
        }
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url.toString())).method(method,
                null == params.getRawData() ? HttpRequest.BodyPublishers.noBody()
                        : HttpRequest.BodyPublishers.ofString(params.getRawData()));
        params.getHeaderMap().forEach(builder::header);
        int bodySize = DEFAULT_BODY_SIZE;
        if (null != options) {
            if (options.getRestTimeout() > 0) {
                builder.timeout(Duration.ofMillis(options.getRestTimeout()));
            }
            if (options.getBodySize() > 0) {
                bodySize = options.getBodySize();
            }
        }
        try {
            HttpResponse<InputStream> rsp = client.send(builder.build(), HttpResponse.BodyHandlers.ofInputStream());
            try (InputStream in = rsp.body()) {
                byte[] body = in.readNBytes(bodySize + 1);
                if (body.length > bodySize) {
                    throw new ServiceException("response body is larger than " + bodySize + " bytes");
                }
                return new RestfulResponse(rsp.statusCode(), new String(body, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new ServiceException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ServiceException(e);
        }
    }
}
