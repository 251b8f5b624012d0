/*
 * Stand-in for the platform's HTML escaping filter, which no registry serves; commons-lang3
 * does the escaping.
 */
package com.utraffic.cbb.common.filter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Passes the request on with its parameter values HTML-escaped.
 */
public class HtmlEscapeFilter extends BaseHtmlEscapeFilter {

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {
        chain.doFilter(new HttpServletRequestWrapper((HttpServletRequest) request) {
            @Override
            public String getParameter(String name) {
                return StringEscapeUtils.escapeHtml4(super.getParameter(name));
            }

            @Override
            public String[] getParameterValues(String name) {
                return escape(super.getParameterValues(name));
            }

            @Override
            public Map<String, String[]> getParameterMap() {
                Map<String, String[]> escaped = new LinkedHashMap<>();
                super.getParameterMap().forEach((name, values) -> escaped.put(name, escape(values)));
                return escaped;
            }
        }, response);
    }

    private static String[] escape(String[] values) {
        return null == values ? null : Stream.of(values).map(StringEscapeUtils::escapeHtml4).toArray(String[]::new);
    }
}
