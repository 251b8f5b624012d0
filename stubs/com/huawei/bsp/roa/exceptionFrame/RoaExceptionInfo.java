/*
 * Stand-in for the platform's REST error body, which no registry serves.
 */
package com.huawei.bsp.roa.exceptionFrame;

/**
 * The JSON body of an error reply, read by JsonUtil: its private fields are filled through the
 * getters' names.
 */
public class RoaExceptionInfo {

    private String exceptionId;

    private String[] descArgs;

    private String[] reasonArgs;

    private String[] detailArgs;

    private String[] adviceArgs;

    public String getExceptionId() {
        return exceptionId;
    }

    public String[] getDescArgs() {
        return descArgs;
    }

    public String[] getReasonArgs() {
        return reasonArgs;
    }

    public String[] getDetailArgs() {
        return detailArgs;
    }

    public String[] getAdviceArgs() {
        return adviceArgs;
    }
}
