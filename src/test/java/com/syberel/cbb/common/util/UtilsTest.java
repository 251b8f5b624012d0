/*
 * Tests small helpers by calling their static methods directly. ArgUtils renders arguments as JSON
 * within a length limit, and ReflectUtils calls setters and getters. The test also checks
 * MapUtils' defaults and list values, StringTools' string and range checks, ThrowExceptionUtils'
 * exceptions, and SQMCastUtils' cast. Each assertion also pins which exception type a failure
 * takes.
 */
package com.syberel.cbb.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.huawei.bsp.remoteservice.exception.ExceptionArgs;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class UtilsTest {

    /**
     * Public bean with a property and a setter that fails.
     */
    public static class Bean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Always throws, so the test can see how ReflectUtils wraps a failing setter.
         */
        public void setBroken(String broken) {
            throw new IllegalStateException(broken);
        }
    }

    /**
     * Bean whose class is not public.
     */
    static class HiddenBean {
        /**
         * The class is package-private, unlike Bean, and the test expects a ServiceException for
         * it.
         */
        public void setName(String name) {
        }
    }

    @Test
    public void argUtilsCutsTheLastArgumentsFirst() {
        // The full JSON is 27 characters, so a limit of 27 keeps it whole. At 20, both strings get
        // "..." and the result is exactly 20 long, with the second string cut harder. At 14 the
        // second keeps only "...". At 5 the result is empty.
        Object[] args = {"aaaaaaaaaa", "bbbbbbbbbb"};
        assertEquals("[\"aaaaaaaaaa\",\"bbbbbbbbbb\"]", ArgUtils.toJson(args, 27, 5));
        assertEquals("[\"aaaaa...\",\"bb...\"]", ArgUtils.toJson(args, 20, 5));
        assertEquals("[\"a...\",\"...\"]", ArgUtils.toJson(args, 14, 5));
        assertEquals("", ArgUtils.toJson(args, 5, 5));
        assertNull(ArgUtils.toJson(new Object[0], 5, 5));
        // stderr is captured to check that the trimmed payload is never printed in full. It is
        // restored in finally so the capture cannot outlive the test.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            // With a limit of 10, ["pay..."] is exactly 10 characters.
            assertEquals("[\"pay...\"]", ArgUtils.toJson(new Object[] {"payload-0123456789"}, 10, 5));
        } finally {
            System.setErr(err);
        }
        assertFalse(log.toString(), log.toString().contains("payload-0123456789"));
    }

    @Test
    public void reflectUtilsReadsAndWritesPublicBeans() throws ServiceException {
        Bean bean = new Bean();
        ReflectUtils.setPropertyValue(bean, "name", "bolt");
        assertEquals("bolt", ReflectUtils.<String>getPropertyValue(bean, "name"));
        // A missing property escapes as NoSuchMethodError, an Error, and not as a
        // ServiceException.
        assertThrows(NoSuchMethodError.class, () -> ReflectUtils.setPropertyValue(bean, "missing", "x"));
        ServiceException e = assertThrows(ServiceException.class,
            () -> ReflectUtils.setPropertyValue(bean, "broken", "boom"));
        // The setter's own exception sits two causes below the ServiceException.
        assertEquals("boom", e.getCause().getCause().getMessage());
        assertThrows(ServiceException.class, () -> ReflectUtils.setPropertyValue(new HiddenBean(), "name", "x"));
    }

    @Test
    public void mapUtilsPutsDefaultsAndLists() {
        Map<String, String> map = new HashMap<>();
        // A null value stores the default, and the call returns null here.
        assertNull(MapUtils.putNotNullValue(map, "k", null, "default"));
        assertEquals("default", map.get("k"));
        // A null map is accepted and the call returns null.
        assertNull(MapUtils.putNotNullValue(null, "k", "v", "default"));
        Map<String, List<Integer>> lists = new HashMap<>();
        // The first call creates the list and the second appends to it.
        MapUtils.putListValue(lists, "ids", 1);
        MapUtils.putListValue(lists, "ids", 2);
        assertEquals(List.of(1, 2), lists.get("ids"));
        assertTrue(MapUtils.isEmpty(null));
        assertFalse(MapUtils.isEmpty(lists));
    }

    @Test
    public void stringToolsChecks() {
        // Of these inputs, only the one containing # passes.
        assertTrue(StringTools.validateStrComplicate("a#b"));
        assertFalse(StringTools.validateStrComplicate("ab"));
        assertFalse(StringTools.validateStrComplicate(""));
        assertEquals("default", StringTools.defaultString(null, "default"));
        assertEquals("1", StringTools.defaultString(1));
        assertTrue(StringTools.isNullString("null"));
        assertFalse(StringTools.isNullString("x"));
        Map<String, Object> params = Map.of("type", 1);
        // The int 1 matches the text "1", and a missing key counts as invalid.
        assertFalse(StringTools.isParamsContainInvalid(params, "type", List.of("1", "2")));
        assertTrue(StringTools.isParamsContainInvalid(params, "type", List.of("3")));
        assertTrue(StringTools.isParamsContainInvalid(params, "missing", List.of("1")));
        // Both bounds are inclusive, and the text "null" and a null value both count as out of
        // range.
        assertFalse(StringTools.isParamsOutOfRange("1", 1, 10));
        assertFalse(StringTools.isParamsOutOfRange("10", 1, 10));
        assertTrue(StringTools.isParamsOutOfRange("0", 1, 10));
        assertTrue(StringTools.isParamsOutOfRange("11", 1, 10));
        assertTrue(StringTools.isParamsOutOfRange("null", 1, 10));
        assertTrue(StringTools.isParamsOutOfRange(null, 1, 10));
    }

    @Test
    public void thrownExceptionsCarryWhatIsGiven() {
        Exception cause = new IllegalStateException("cause");
        ServiceException e = assertThrows(ServiceException.class,
            () -> ThrowExceptionUtils.throwServiceException("demo.id", "message", cause));
        assertEquals("demo.id", e.getId());
        assertEquals("message", e.getMessage());
        assertSame(cause, e.getCause());
        ExceptionArgs args = new ExceptionArgs();
        e = assertThrows(ServiceException.class, () -> ThrowExceptionUtils.throwServiceException("demo.id", 404, args));
        assertEquals(404, e.getHttpCode());
        assertSame(args, e.getExceptionArgs());
        assertSame(cause, assertThrows(IllegalArgumentException.class,
            () -> ThrowExceptionUtils.throwIllegalArgumentException("demo.id", cause)).getCause());
        // The cast's target type is inferred from the String it is assigned to.
        String text = SQMCastUtils.castObject((Object) "text");
        assertEquals("text", text);
    }
}
