/*
 * Builds a request's match path as context path plus servlet path, appending path info only when
 * it is non-null; the query string is never included.
 */
package com.syberel.cbb.common.service;

import javax.servlet.http.HttpServletRequest;

public final class FilterUtils {
    private FilterUtils() {

    }

    public static String normalizeURL(final HttpServletRequest httpRequest) {
        String uri = httpRequest.getContextPath() + httpRequest.getServletPath();
        final String pathInfo = httpRequest.getPathInfo();
        if (pathInfo != null) {
            uri = uri + pathInfo;
        }
        return uri;
    }
}
