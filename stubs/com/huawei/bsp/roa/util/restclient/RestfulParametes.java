/*
 * Stand-in for the platform's REST client parameters, which no registry serves.
 */
package com.huawei.bsp.roa.util.restclient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters, headers and the raw body of one request.
 */
public class RestfulParametes {

    private final Map<String, String> paramMap = new LinkedHashMap<>();

    private final Map<String, String> headerMap = new LinkedHashMap<>();

    private String rawData;

    public void put(String name, String value) {
        paramMap.put(name, value);
    }

    public void putHttpContextHeader(String name, String value) {
        headerMap.put(name, value);
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public String getRawData() {
        return rawData;
    }
}
