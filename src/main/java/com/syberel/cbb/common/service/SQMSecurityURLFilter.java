/*
 * Servlet filter that hands authorization to a SecurityURLFilter built from the required appName
 * init parameter, except for requests whose normalized path is in the comma-separated notAuthUrls
 * list, which go straight down the chain. init must run before doFilter, because init creates the
 * delegate that doFilter uses.
 */
package com.syberel.cbb.common.service;

import com.utraffic.cbb.common.filter.SecurityURLFilter;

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

public class SQMSecurityURLFilter implements Filter {

    private SecurityURLFilter securityURLFilter;

    /**
     * Null when notAuthUrls is not configured, meaning no path is exempt; a match needs exact
     * string equality with FilterUtils.normalizeURL output.
     */
    private List<String> notAuthUrlList;

    public SQMSecurityURLFilter() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {
        if (null != notAuthUrlList && notAuthUrlList.contains(
                FilterUtils.normalizeURL((HttpServletRequest) request))) {
            chain.doFilter(request, response);
            return;
        }
        try {
            this.securityURLFilter.doFilter(request, response, chain);
        } catch (IOException | ServletException e) {
            // Any IOException or ServletException from the delegate, including one raised further
            // down the chain, is rethrown as a ServletException with this fixed message and no
            // cause attached.
            throw new ServletException("securityURLFilter doFilter error!");
        }
    }

    @Override
    public void init(final FilterConfig filterConfig) throws ServletException  {
        String appName = filterConfig.getInitParameter("appName");
        if (null == appName) {
            // A missing appName makes init throw, so under the servlet contract the filter is not
            // put into service.
            throw new ServletException("appName can not null");
        }
        securityURLFilter = new SecurityURLFilter(appName);
        securityURLFilter.init(filterConfig);
        String notAuthUrls = filterConfig.getInitParameter("notAuthUrls");
        if (null != notAuthUrls) {
            notAuthUrlList = Arrays.asList(notAuthUrls.split(","));
        }
    }
}
