/*
 * Servlet filter that passes each request to a shared HTML-escaping filter unless its normalized
 * path is listed in the comma-separated notEscapeUrls init parameter, in which case the request
 * goes down the chain unchanged. init fills the exemption list once and doFilter reads it on every
 * request.
 */
package com.syberel.cbb.common.service;

import com.utraffic.cbb.common.filter.HtmlEscapeFilter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class SQMHtmlEscapeFilter implements Filter {

    /**
     * Stays null when the init parameter is absent, so every request is escaped; entries are
     * compared exactly and not trimmed, so "/a, /b" keeps a leading space on its second entry.
     */
    private List<String> notEscapeUrlList;

    private final HtmlEscapeFilter htmlEscapeFilter = new HtmlEscapeFilter();

    public SQMHtmlEscapeFilter() {

    }

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {
        if (null != notEscapeUrlList && notEscapeUrlList.contains(
                FilterUtils.normalizeURL((HttpServletRequest) request))) {
            chain.doFilter(request, response);
            return;
        }
        this.htmlEscapeFilter.doFilter(request, response, chain);
    }

    @Override
    public void init(FilterConfig filterConfig) {
        String notEscapeUrls = filterConfig.getInitParameter("notEscapeUrls");
        if (null != notEscapeUrls) {
            notEscapeUrlList = Arrays.asList(notEscapeUrls.split(","));
        }
    }
}
