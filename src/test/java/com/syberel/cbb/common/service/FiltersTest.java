package com.syberel.cbb.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.EnumSet;
import java.util.Map;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.After;
import org.junit.Test;

/**
 * Each filter in Jetty, in front of a servlet under /app/rest/* that writes back the parameter q.
 */
public class FiltersTest {

    private final HttpClient client = HttpClient.newHttpClient();

    private Server server;

    private String base;

    /**
     * Writes back the parameter q when there is one, else nothing.
     */
    public static class EchoServlet extends HttpServlet {
        private static final long serialVersionUID = 1L;

        @Override
        protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
            // Writing nothing when q is absent leaves an empty body, which the Null2Empty test
            // relies on.
            if (null != request.getParameter("q")) {
                response.getWriter().write(request.getParameter("q"));
            }
        }
    }

    private void start(Class<? extends Filter> filter, Map<String, String> initParameters) throws Exception {
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/app");
        context.addFilter(filter, "/*", EnumSet.of(DispatcherType.REQUEST)).setInitParameters(initParameters);
        context.addServlet(EchoServlet.class, "/rest/*");
        server = new Server(new InetSocketAddress("localhost", 0));
        server.setHandler(context);
        server.start();
        base = "http://localhost:" + server.getURI().getPort() + "/app/rest";
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private HttpResponse<String> send(String method, String path) throws IOException, InterruptedException {
        // Every request, POST included, goes without a body.
        return client.send(HttpRequest.newBuilder(URI.create(base + path))
                .method(method, HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void htmlEscapeFilterEscapesParametersBesideNotEscapeUrls() throws Exception {
        start(SQMHtmlEscapeFilter.class, Map.of("notEscapeUrls", "/app/rest/raw"));
        // %3Cb%3E decodes to <b>, which comes back escaped under /items and untouched under the
        // listed /raw.
        assertEquals("&lt;b&gt;", send("GET", "/items?q=%3Cb%3E").body());
        assertEquals("<b>", send("GET", "/raw?q=%3Cb%3E").body());
    }

    @Test
    public void null2EmptyJsonFilterFillsEmptyNonGetReplies() throws Exception {
        start(SQMNull2EmptyJSONFilter.class, Map.of());
        // The POST without q gets an empty echo, which the filter turns into {}, with a
        // Content-Length of 2 to match.
        HttpResponse<String> empty = send("POST", "/items");
        assertEquals("{}", empty.body());
        assertEquals("2", empty.headers().firstValue("Content-Length").orElse(null));
        assertEquals("made", send("POST", "/items?q=made").body());
        // GET replies are left empty.
        assertEquals("", send("GET", "/items").body());
    }

    @Test
    public void securityUrlFilterLetsOnlyNotAuthUrlsPass() throws Exception {
        start(SQMSecurityURLFilter.class, Map.of("appName", "demo", "notAuthUrls", "/app/rest/open"));
        assertEquals(200, send("GET", "/open").statusCode());
        assertEquals(401, send("GET", "/closed").statusCode());
    }

    @Test
    public void securityUrlFilterNeedsAppName() {
        // Without appName the filter's initialisation fails, and the failure surfaces from
        // server.start as a ServletException.
        assertThrows(ServletException.class, () -> start(SQMSecurityURLFilter.class, Map.of()));
    }
}
