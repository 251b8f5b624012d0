/*
 * Stand-in for the platform's sign-in check, which is not rebuilt: a request goes on only when
 * it carries an authenticated user (getRemoteUser() not null), otherwise it is answered 401.
 */
package com.utraffic.cbb.common.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Security check of one application.
 */
public class SecurityURLFilter implements Filter {

    private final String appName;

    public SecurityURLFilter(String appName) {
        this.appName = appName;
    }

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {
        if (null == ((HttpServletRequest) request).getRemoteUser()) {
            ((HttpServletResponse) response).sendError(HttpServletResponse.SC_UNAUTHORIZED,
                    "not signed in to " + appName);
            return;
        }
        chain.doFilter(request, response);
    }
}
