/*
 * Static guards that throw ServiceException through ThrowExceptionUtils when an argument is null,
 * empty or false, plus validate, which runs Bean Validation on an object and joins its violation
 * messages into one exception. Only the overloads taking an id log the message at error level
 * before throwing. Each guard returns normally when its condition holds.
 */
package com.syberel.cbb.common.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.syberel.cbb.common.util.ThrowExceptionUtils;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@SuppressWarnings("HideUtilityClassConstructor")
public final class ServiceAssert{
 
    private static final String LINE_SEPARATOR = System.lineSeparator();

    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceAssert.class);

    private ServiceAssert() {

    }

    /**
     * Spring's CollectionUtils counts null or size zero as empty; message and args serve both as
     * the log pattern and as the exception's message and arguments.
     */
    public static void notEmpty(final Collection<?> collection, final String id, final String message, 
            final Object... args) throws ServiceException {
        if (CollectionUtils.isEmpty(collection)) {
            LOGGER.error(message, args);
            ThrowExceptionUtils.throwServiceException(id, message, null, args);
        }
    }

    public static void notEmpty(Map<?, ?> map , final String message)throws ServiceException {
        if (CollectionUtils.isEmpty(map)) {
            ThrowExceptionUtils.throwServiceException(message);
        }
    }

    public static void notEmpty(final Collection<?> collection, final String message) throws ServiceException {
        if (CollectionUtils.isEmpty(collection)) {
            ThrowExceptionUtils.throwServiceException(message);
        }
    }

    /**
     * ObjectUtils.isEmpty treats both a null array and a zero-length array as empty.
     */
    public static void notEmpty(final Object[] array, final String message) throws ServiceException {
        if (ObjectUtils.isEmpty(array)) {
            ThrowExceptionUtils.throwServiceException(message);
        }
    }
    
    /**
     * Only a null reference fails; an empty string or an empty collection passes.
     */
    public static void notNull(final Object object, final String id, final String message, final Object... args)
            throws ServiceException {
        if (null == object) {
            LOGGER.error(message, args);
            ThrowExceptionUtils.throwServiceException(id, message, null, args);
        }
    }

    
    public static void notNull(final Object object, final String message) throws ServiceException {
        if (Objects.isNull(object)) {
            ThrowExceptionUtils.throwServiceException(message);
        }
    }

    public static void isTrue(final boolean expression, final String message) throws ServiceException {
        if (!expression) {
            ThrowExceptionUtils.throwServiceException(message);
        }
    }
    
    /**
     * A null object passes without validation; otherwise a new default ValidatorFactory is built
     * on every call.
     */
    public static void validate(Object obj) throws ServiceException {
        if (null == obj) {
            return;
        }
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        Validator validator = factory.getValidator();
        Set<ConstraintViolation<Object>> errorInfos = validator.validate(obj);
        StringBuilder sb = new StringBuilder();
        // The separator goes only between messages.
        boolean hasMessage = false;
        // Messages come out in the set's iteration order.
        for (ConstraintViolation<Object> errorInfo : errorInfos) {
            if (null == errorInfo) {
                continue;
            }
            if (hasMessage) {
                sb.append(LINE_SEPARATOR);
            }
            sb.append(errorInfo.getMessage());
            hasMessage = true;
        }
        String info = sb.toString();
        // Passes only when no violation added a message; two violations with messages "a" and "b"
        // throw with "a", the line separator, then "b" as the exception text.
        isTrue(info.isEmpty(), info);
    }

}
