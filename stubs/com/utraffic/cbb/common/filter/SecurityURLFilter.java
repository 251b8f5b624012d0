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

    /**
     * The real check signs in to the application named appName; the stand-in has no sign-in.
     */
    public SecurityURLFilter(String appName) {
    }

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {
        if (null == ((HttpServletRequest) request).getRemoteUser()) {
            // A bare status, no error page: RestSender reads an empty error body as "{}".
            ((HttpServletResponse) response).setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return;
        }
        chain.doFilter(request, response);
    }
}
