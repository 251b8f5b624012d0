package com.syberel.cbb.common.util;

import com.huawei.bsp.remoteservice.exception.ExceptionArgs;
import com.huawei.bsp.remoteservice.exception.ServiceException;

/**
 * 异常处理工具
 *
 */
@SuppressWarnings("HideUtilityClassConstructor")
public final class ThrowExceptionUtils {
    /**
     * 不允许构造
     */
    private ThrowExceptionUtils() {
        super();
    }

    /**
     * 抛出ServiceException
     *
     * @param cause 异常对象
     * @throws ServiceException ServiceException
     */
    public static void throwServiceException(final Throwable cause) throws ServiceException {
        // Every method here always throws, but is declared void, so the compiler still treats code
        // after a call as reachable. Callers needing a return value must still add a return or
        // throw after the call.
        throw new ServiceException(cause);
    }

    /**
     * 抛出ServiceException
     *
     * @param msg 异常信息
     * @throws ServiceException ServiceException
     */
    public static void throwServiceException(final String msg) throws ServiceException {
        throw new ServiceException(msg);
    }

    /**
     * 抛出ServiceException
     *
     * @param id 异常的编号
     * @param msg 异常信息
     * @param cause 异常对象
     * @param args 异常参数
     * @see com.huawei.bsp.remoteservice.exception.ServiceException#ServiceException(String, String, Throwable, Object...)
     * @throws ServiceException ServiceException
     */
    public static void throwServiceException(String id, String msg, Throwable cause, final Object... args)
            throws ServiceException {
        // args fill placeholders in the message; cause may be null, as ServiceAssert passes it.
        throw new ServiceException(id, msg, cause, args);
    }

    /**
     * 抛出ServiceException
     *
     * @param id 异常的编号
     * @param httpCode http状态码
     * @param exceptionArgs 异常参数
     * @see com.huawei.bsp.remoteservice.exception.ServiceException#ServiceException(String, int, ExceptionArgs)
     * @throws ServiceException ServiceException
     */
    public static void throwServiceException(String id, int httpCode, ExceptionArgs exceptionArgs)
            throws ServiceException {
        throw new ServiceException(id, httpCode, exceptionArgs);
    }

    /**
     * 抛出ServiceException
     *
     * @param id 异常的编号
     * @param e 异常对象
     * @see com.huawei.bsp.remoteservice.exception.ServiceException#ServiceException(String, Throwable)
     * @throws ServiceException ServiceException
     */
    public static void throwServiceException(String id, Throwable e) throws ServiceException {
        throw new ServiceException(id, e);
    }

    /**
     * 抛出ServiceException
     *
     * @param id 异常的编号
     * @param message 异常信息
     * @see com.huawei.bsp.remoteservice.exception.ServiceException#ServiceException(String, String)
     * @throws ServiceException ServiceException
     */
    public static void throwServiceException(String id, String message) throws ServiceException {
        throw new ServiceException(id, message);
    }

    /**
     * 抛出ServiceException
     *
     * @param id 异常的编号
     * @param message 异常信息
     * @param e 异常对象
     * @see com.huawei.bsp.remoteservice.exception.ServiceException#ServiceException(String, String, Throwable)
     * @throws ServiceException ServiceException
     */
    public static void throwServiceException(String id, String message, Throwable e) throws ServiceException {
        throw new ServiceException(id, message, e);
    }
    
    /**
     * 抛出IllegalArgumentException
     *
     * @param message 异常信息
     */
    public static void throwIllegalArgumentException(String message) throws IllegalArgumentException {
        // IllegalArgumentException is unchecked, so the throws clause is informational and does
        // not force callers to catch it.
        throw new IllegalArgumentException(message);
    }

    /**
     * 抛出IllegalArgumentException
     *
     * @param id 异常的编号
     * @param e 异常对象
     */
    public static void throwIllegalArgumentException(String id, Throwable e) throws IllegalArgumentException {
        // The first argument is used as the exception message, even though it is named id.
        throw new IllegalArgumentException(id, e);
    }
    
}
