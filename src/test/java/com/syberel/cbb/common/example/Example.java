package com.syberel.cbb.common.example;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.syberel.cbb.common.api.RestSender;
import com.syberel.cbb.common.service.SQMHtmlEscapeFilter;
import com.syberel.cbb.common.service.SQMNull2EmptyJSONFilter;
import com.syberel.cbb.common.service.SQMSecurityURLFilter;
import com.utraffic.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.EnumSet;
import java.util.Map;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Hosts the three filters in Jetty at http://localhost:PORT/app in front of a servlet under
 * /rest/*, calls it through RestSender, prints what came back, then keeps serving.
 * Usage: Example [port], 8080 by default.
 */
public final class Example {

    private Example() {
    }

    /**
     * Answers GET and DELETE with their query parameters as JSON, POST and PUT with the body.
     */
    public static class EchoServlet extends HttpServlet {
        private static final long serialVersionUID = 1L;

        @Override
        protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
            response.setContentType("application/json");
            if ("GET".equals(request.getMethod()) || "DELETE".equals(request.getMethod())) {
                // getParameterMap maps each name to a String array, so every value in this JSON is
                // an array.
                response.getWriter().write(JsonUtil.toJson(request.getParameterMap()));
            } else {
                // The request body is copied to the response byte for byte.
                request.getInputStream().transferTo(response.getOutputStream());
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/app");
        EnumSet<DispatcherType> request = EnumSet.of(DispatcherType.REQUEST);
        // /rest/items and /rest/raw are the only paths this filter lets through, which is why
        // /rest/admin below ends in a ServiceException.
        context.addFilter(SQMSecurityURLFilter.class, "/*", request)
                .setInitParameters(Map.of("appName", "example", "notAuthUrls", "/app/rest/items,/app/rest/raw"));
        // /rest/items is not listed here, so the "<b>bolt</b>" parameter of the GET comes back
        // escaped.
        context.addFilter(SQMHtmlEscapeFilter.class, "/*", request).setInitParameter("notEscapeUrls", "/app/rest/raw");
        context.addFilter(SQMNull2EmptyJSONFilter.class, "/*", request);
        context.addServlet(EchoServlet.class, "/rest/*");
        Server server = new Server(new InetSocketAddress("localhost", port));
        server.setHandler(context);
        server.start();

        // The base includes /app, so the uris below start at the servlet context.
        System.setProperty("restful.base.url", "http://localhost:" + port + "/app");
        System.out.println("GET    " + RestSender.get("/rest/items", Map.of("name", "<b>bolt</b>")));
        System.out.println("POST   " + RestSender.postParamWithBody("/rest/items", Map.of("name", "nut"), Map.class));
        System.out.println("PUT    " + RestSender.putParamWithBody("/rest/items", Map.of("name", "screw")));
        System.out.println("DELETE " + RestSender.delete("/rest/items", Map.of("name", "nut")));
        try {
            RestSender.get("/rest/admin", null);
        } catch (ServiceException e) {
            System.out.println("GET /rest/admin refused: id=" + e.getId() + ", http code=" + e.getHttpCode());
        }
        // Blocks the main thread for as long as the server runs.
        server.join();
    }
}
