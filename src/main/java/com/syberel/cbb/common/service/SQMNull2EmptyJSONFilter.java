/*
 * For non-GET requests, runs the rest of the chain against a response wrapper and writes the
 * wrapper's bytes to the real response, substituting "{}" when those bytes are null or empty. GET
 * requests skip the wrapper entirely.
 */
package com.syberel.cbb.common.service;

import com.utraffic.cbb.common.filter.BaseHtmlEscapeFilter;

import java.io.IOException;
import java.util.Objects;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SQMNull2EmptyJSONFilter  extends BaseHtmlEscapeFilter{

    public SQMNull2EmptyJSONFilter() {

    }

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {
        // The method name is compared case-insensitively, so "GET" and "get" both bypass the
        // rewriting.
        if ("get".equalsIgnoreCase(((HttpServletRequest) request).getMethod())) {
            chain.doFilter(request, response);
            return;
        }
        HttpServletResponse httpResponse = null;
        if (response instanceof HttpServletResponse) {
            httpResponse = (HttpServletResponse) response;
        }
        // requireNonNull makes a response that is not an HttpServletResponse fail here with
        // NullPointerException.
        final CharResponseWrapper wrappedResponse = new CharResponseWrapper(Objects.requireNonNull(httpResponse));
        chain.doFilter(request, wrappedResponse);
        byte[] newOut = wrappedResponse.getByteArray();
        if (newOut == null || newOut.length == 0) {
            newOut = "{}".getBytes("UTF-8");
        }
        // The length is taken from the final bytes, so an empty body is sent as 2 bytes, the
        // length of "{}".
        response.setContentLength(newOut.length);
        response.getOutputStream().write(newOut);
    }
}
