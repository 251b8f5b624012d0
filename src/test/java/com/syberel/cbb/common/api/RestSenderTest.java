/*
 * Tests RestSender's GET, POST, PUT and DELETE helpers against an in-process JDK HttpServer on a
 * free localhost port. startServer publishes that server's address in the system property
 * restful.base.url before any test runs. The single handler records each request as "METHOD
 * path?decodedQuery|Content-Type|body" in SEEN and answers with the shared status and reply. reset
 * restores these to 200 and a small Item JSON before each test. Each test then compares return
 * values with reply and the recorded lines with the expected requests.
 */
package com.syberel.cbb.common.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RestSender against a local HttpServer, reached through the restful.base.url setting.
 */
public class RestSenderTest {

    /**
     * A copy-on-write list because the handler adds to it on the server's own thread while the
     * test thread reads it.
     */
    private static final List<String> SEEN = new CopyOnWriteArrayList<>();

    private static HttpServer server;

    /**
     * Volatile, like reply, because tests write these fields and the server thread reads them.
     */
    private static volatile int status;

    private static volatile String reply;

    /**
     * Body of the replies.
     */
    public static class Item {
        public String name;

        public int count;
    }

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The raw query is decoded before it is recorded, so the expectations read "a b"
            // whatever encoding the client chose.
            String query = exchange.getRequestURI().getRawQuery();
            // A missing Content-Type header is recorded as the text "null", and an empty body
            // leaves the line ending in "|".
            SEEN.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + (null == query ? "" : "?" + URLDecoder.decode(query, StandardCharsets.UTF_8)) + "|"
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "|"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // -1 declares no body at all, because a length of 0 would switch the exchange to
            // chunked transfer. This matters for the empty reply of the 500 case.
            exchange.sendResponseHeaders(status, 0 == out.length ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // This is set only after start, when the bound port is known; HttpRestful prefixes every
        // uri with this value.
        System.setProperty("restful.base.url", "http://localhost:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void reset() {
        SEEN.clear();
        status = 200;
        reply = "{\"name\":\"x\",\"count\":2}";
    }

    @Test
    public void getSendsQueryAndReadsReply() throws ServiceException {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("name", "a b");
        query.put("unit", TimeUnit.SECONDS);
        query.put("ids", Arrays.asList(1, 2));
        query.put("none", null);
        // LinkedHashMap fixes the order of the expected query. The trace shows three rules: the
        // null entry "none" is not sent, the enum goes by its name, and the list goes as JSON
        // "[1,2]". The plain overload returns the body text unchanged.
        assertEquals(reply, RestSender.get("/v1/items", query));
        assertEquals("GET /v1/items?name=a b&unit=SECONDS&ids=[1,2]|null|", SEEN.get(0));
        // The same 200 reply is parsed here by class, then by TypeReference, then returned raw
        // through the overload that takes 1000.
        assertEquals(2, RestSender.get("/v1/items", null, Item.class).count);
        assertEquals("x", RestSender.get("/v1/items", null, new TypeReference<Map<String, Object>>() {
        }).get("name"));
        assertEquals(reply, RestSender.get("/v1/items", null, 1000));
        // The status is still 200 with the Item JSON, so the failure comes from this overload's
        // extra arguments and not from the reply.
        assertThrows(ServiceException.class, () -> RestSender.get("/v1/items", null, 10, Item.class, 1000));
    }

    @Test
    public void postSendsQueryOrJsonBody() throws ServiceException {
        // A map given to post travels as query parameters, so no Content-Type and an empty body
        // are recorded.
        RestSender.post("/v1/items", Collections.singletonMap("name", "a"));
        assertEquals("POST /v1/items?name=a|null|", SEEN.get(0));
        Item item = new Item();
        item.name = "b";
        item.count = 3;
        // The returned Item is parsed from the fixed reply, so its name is "x" while the sent body
        // carries "b".
        assertEquals("x", RestSender.postParamWithBody("/v1/items", item, Item.class).name);
        assertEquals("POST /v1/items|application/json|{\"name\":\"b\",\"count\":3}", SEEN.get(1));
    }

    @Test
    public void putSendsQueryOrJsonBody() throws ServiceException {
        assertEquals(2, RestSender.put("/v1/items/1", Collections.singletonMap("count", 4), Item.class).count);
        assertEquals("PUT /v1/items/1?count=4|null|", SEEN.get(0));
        // A String body is sent as it stands, not wrapped again as a JSON string.
        assertEquals(reply, RestSender.putParamWithBody("/v1/items/1", "{\"count\":5}"));
        assertEquals("PUT /v1/items/1|application/json|{\"count\":5}", SEEN.get(1));
    }

    @Test
    public void deleteSendsQuery() throws ServiceException {
        assertEquals(reply, RestSender.delete("/v1/items/1", Collections.singletonMap("force", "true")));
        assertEquals("DELETE /v1/items/1?force=true|null|", SEEN.get(0));
    }

    @Test
    public void errorReplyBecomesServiceException() {
        status = 404;
        // The error body's exceptionId and descArgs come back as the exception's id and
        // description arguments, next to the reply status.
        reply = "{\"exceptionId\":\"demo.notfound\",\"descArgs\":[\"x\"]}";
        ServiceException e = assertThrows(ServiceException.class, () -> RestSender.get("/v1/items/9", null));
        assertEquals("demo.notfound", e.getId());
        assertEquals(404, e.getHttpCode());
        assertArrayEquals(new String[] {"x"}, e.getExceptionArgs().getDescArgs());

        status = 500;
        // An empty error body still yields a ServiceException, with no id but with the status
        // kept.
        reply = "";
        e = assertThrows(ServiceException.class, () -> RestSender.delete("/v1/items/9", null));
        assertNull(e.getId());
        assertEquals(500, e.getHttpCode());
    }

    @Test
    public void illegalUriOrQueryIsRefusedBeforeSending() {
        // The rejected uris are an empty uri, a dot segment, an encoded dot-slash and an encoded
        // space.
        for (String uri : new String[] {"", "/v1/../items", "/v1/%2E%2Fitems", "/v1/a%20b"}) {
            assertThrows(uri, ServiceException.class, () -> RestSender.get(uri, null));
        }
        assertThrows(ServiceException.class,
            () -> RestSender.get("/v1/items", Collections.singletonMap("path", "./etc")));
        // An empty SEEN proves every refusal happened before any request reached the server.
        assertTrue(SEEN.isEmpty());
    }
}
