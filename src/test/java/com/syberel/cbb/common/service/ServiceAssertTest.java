/*
 * Tests ServiceAssert's checks. notEmpty on lists, maps and arrays, notNull and isTrue each throw
 * a ServiceException carrying the given message when they fail, and return quietly otherwise. The
 * overloads that take an id set it on the exception and fill the {} placeholders of the message
 * from the trailing arguments. validate runs Bean Validation on a bean and reports every violation
 * in one exception.
 */
package com.syberel.cbb.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.junit.Test;

public class ServiceAssertTest {

    /**
     * Bean with two constraints.
     */
    public static class Item {
        /**
         * A fresh Item breaks both constraints: name is null and count is 0, below 1.
         */
        @NotNull(message = "name is missing")
        public String name;

        @Min(value = 1, message = "count is below 1")
        public int count;
    }

    @Test
    public void failedChecksThrowTheMessage() throws ServiceException {
        assertEquals("no list", assertThrows(ServiceException.class,
            () -> ServiceAssert.notEmpty(Collections.emptyList(), "no list")).getMessage());
        assertEquals("no map", assertThrows(ServiceException.class,
            () -> ServiceAssert.notEmpty(Collections.emptyMap(), "no map")).getMessage());
        assertEquals("no array", assertThrows(ServiceException.class,
            () -> ServiceAssert.notEmpty(new Object[0], "no array")).getMessage());
        assertEquals("no object", assertThrows(ServiceException.class,
            () -> ServiceAssert.notNull(null, "no object")).getMessage());
        assertEquals("not true", assertThrows(ServiceException.class,
            () -> ServiceAssert.isTrue(false, "not true")).getMessage());
        // Passing checks are called bare, so any throw fails the test through the throws clause.
        ServiceAssert.notEmpty(List.of(1), "no list");
        ServiceAssert.notNull(1, "no object");
        ServiceAssert.isTrue(true, "not true");
    }

    @Test
    public void idOverloadsCarryTheIdAndFillTheMessage() {
        ServiceException e = assertThrows(ServiceException.class,
            () -> ServiceAssert.notNull(null, "demo.null", "{} of {} is null", "name", "item"));
        assertEquals("demo.null", e.getId());
        assertEquals("name of item is null", e.getMessage());
        e = assertThrows(ServiceException.class,
            () -> ServiceAssert.notEmpty(List.of(), "demo.empty", "{} is empty", "ids"));
        assertEquals("demo.empty", e.getId());
        assertEquals("ids is empty", e.getMessage());
    }

    @Test
    public void validateThrowsEveryViolationTogether() throws ServiceException {
        ServiceException e = assertThrows(ServiceException.class, () -> ServiceAssert.validate(new Item()));
        // The messages are joined by the line separator and compared as a set, since violations
        // come in no fixed order.
        assertEquals(Set.of("name is missing", "count is below 1"),
            Set.of(e.getMessage().split(System.lineSeparator())));
        Item valid = new Item();
        valid.name = "bolt";
        valid.count = 1;
        ServiceAssert.validate(valid);
        // A null bean passes without an exception.
        ServiceAssert.validate(null);
    }
}
