/*
 * Immutable switches saying whether a send's request, response and exception get logged, plus a
 * minimum-duration threshold; all four are fixed in the constructor and only read afterwards.
 */
package com.syberel.cbb.common.connect;

public class SendLogOption {
    private final boolean logReq;

    private final boolean logRsp;

    private final boolean logEx;

    /**
     * Boxed, so it may be null; nothing here gives null a meaning.
     */
    private final Long logMinUseTime;

    public boolean isLogReq() {
        return logReq;
    }

    public boolean isLogRsp() {
        return logRsp;
    }

    public boolean isLogEx() {
        return logEx;
    }

    public Long getLogMinUseTime() {
        return logMinUseTime;
    }

    public SendLogOption(boolean logReq, boolean logRsp, boolean logEx, Long logMinUseTime) {
        super();
        this.logReq = logReq;
        this.logRsp = logRsp;
        this.logEx = logEx;
        this.logMinUseTime = logMinUseTime;
    }
}
