/*
 * Turns log placeholder arguments into a JSON array of strings and, when that text is longer than
 * maxSize, shortens the arguments in place until it fits. Cutting goes from the last argument
 * backwards: a first pass keeps minArgLength characters per argument, a second keeps three. Each
 * cut argument ends in "...". If both passes still leave too much, an empty string is returned.
 */
package com.syberel.cbb.common.util;

import com.utraffic.cbb.common.util.JsonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志打印给定的占位符参数，过长时，可能打印到日志的参数截断处理
 * 
 */
@SuppressWarnings("HideUtilityClassConstructor")
public final class ArgUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(ArgUtils.class);
    
    private static final int ABBR_LABEL_LENGTH = 3;

    /*
     * 工具类，不得实现任何初始化动作
     */
    private ArgUtils() {

    }

    /**
     * 将给定的参数，转成适合打印到日志中的字符串<br/>
     * 如果码流过长，则会按策略截断参数码流大小，优先从后面的参数到前面的参数
     * 
     * @param detailArgs 转成String[]后的格式（需根据打印日志的占用符替换）
     * @param maxSize 要打印的参数最大长度
     * @param minArgLength 一个参数占用最小的字符大小（超过这个大小才会被截断）
     * @return 截断后的参数
     */
    public static String toJson(Object[] detailArgs, int maxSize, int minArgLength) {
        if (null == detailArgs || 0 == detailArgs.length) {
            return null;
        }
        // 转成String[]后的格式（需根据打印日志的占用符替换）
        String[] strDetailArgs = new String[detailArgs.length];
        for (int i = 0; i < detailArgs.length; i++) {
            // Null arguments become empty strings, so the cut passes only ever see non-null
            // Strings.
            strDetailArgs[i] = null == detailArgs[i] ? "" : detailArgs[i].toString();
        }
        String detailArgsStr = JsonUtil.toJson(strDetailArgs);
        // The excess is measured on the JSON text, so quotes, commas and escapes count toward
        // maxSize, while the cuts only shorten the raw strings.
        int toDelLength = detailArgsStr.length() - maxSize;
        // 已经在预设范围内
        if (toDelLength <= 0) {
            return detailArgsStr;
        }
        LOGGER.warn("cut detailArgs. jsonStrLength={}, argSize={}",
            detailArgsStr.length(),
            strDetailArgs.length);
        toDelLength = adapterDetailArgs(strDetailArgs, toDelLength, minArgLength);
        // 在预设范围内
        if (toDelLength <= 0) {
            return JsonUtil.toJson(strDetailArgs);
        }
        toDelLength = adapterDetailArgs(strDetailArgs, toDelLength, ABBR_LABEL_LENGTH);
        // 在预设范围内
        if (toDelLength <= 0) {
            return JsonUtil.toJson(strDetailArgs);
        }
        // 参数剪切到一定程度后，如果码流还超过范围，则返回异常
        LOGGER.error("cut detailArgs fail. detailArgs too many, argSize={}", strDetailArgs.length);
        return "";
    }

    /*
     * 适配日志给定参数
     */
    private static int adapterDetailArgs(String[] detailArgs, int toDelLength, int minValueLength) {
        int toDelLengthResult = toDelLength;
        for (int i = (detailArgs.length - 1); i >= 0; i--) {
            int tmpLength = detailArgs[i].length();
            if (tmpLength > minValueLength) {
                int cutIndex = minValueLength;
                // 比最小保留还大时
                if ((tmpLength - toDelLengthResult) > minValueLength) {
                    cutIndex = tmpLength - toDelLengthResult;
                }
                // Keeps cutIndex-3 characters and appends "...", so the new length is exactly
                // cutIndex.
                detailArgs[i] = detailArgs[i].substring(0, cutIndex - ABBR_LABEL_LENGTH) + "...";
                // 减去本次截掉的长度，已无需再删时返回
                toDelLengthResult = toDelLengthResult - (tmpLength - cutIndex);
                if (toDelLengthResult <= 0) {
                    return toDelLengthResult;
                }
            }
        }
        return toDelLengthResult;
    }

}
