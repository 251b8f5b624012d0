/*
 * Stand-in for the platform's remote service exception, which no registry serves. Only the
 * constructors and getters that cbb-common calls.
 */
package com.huawei.bsp.remoteservice.exception;

import org.slf4j.helpers.MessageFormatter;

/**
 * Checked exception of a service call: an optional id, the http code of an error reply and the
 * arguments of its error body.
 */
public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    private String id;

    private int httpCode;

    private ExceptionArgs exceptionArgs;

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }

    public ServiceException(String id, Throwable cause) {
        super(cause);
        this.id = id;
    }

    public ServiceException(String id, String message) {
        this(id, message, (Throwable) null);
    }

    public ServiceException(String id, String message, Throwable cause) {
        super(message, cause);
        this.id = id;
    }

    /**
     * args fill the {} placeholders of message, as an SLF4J pattern.
     */
    public ServiceException(String id, String message, Throwable cause, Object... args) {
        this(id, MessageFormatter.arrayFormat(message, args).getMessage(), cause);
    }

    /**
     * An error reply: its id, its http status and the arguments of its body.
     */
    public ServiceException(String id, int httpCode, ExceptionArgs exceptionArgs) {
        super(id);
        this.id = id;
        this.httpCode = httpCode;
        this.exceptionArgs = exceptionArgs;
    }

    public String getId() {
        return id;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public ExceptionArgs getExceptionArgs() {
        return exceptionArgs;
    }
}
