/*
 * Stand-in for the platform's REST client options, which no registry serves.
 */
package com.huawei.bsp.roa.util.restclient;

/**
 * Per-call options; 0 leaves the client's default in place.
 */
public class RestfulOptions {

    /**
     * Timeout in milliseconds.
     */
    private int restTimeout;

    /**
     * Largest response body accepted, in bytes.
     */
    private int bodySize;

    public int getRestTimeout() {
        return restTimeout;
    }

    public void setRestTimeout(int restTimeout) {
        this.restTimeout = restTimeout;
    }

    public int getBodySize() {
        return bodySize;
    }

    public void setBodySize(int bodySize) {
        this.bodySize = bodySize;
    }
}
