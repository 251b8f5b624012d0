package com.syberel.cbb.common.util;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串常量与工具方法
 *
 */
@SuppressWarnings("HideUtilityClassConstructor")
public final class StringTools {
    /**
     * 逗号分隔符号
     */
    public static final String COMMA_SPLIT_SYMBOL = ",";

    /**
     * 点 分隔符号
     */
    public static final String DOT_SPLIT_SYMBOL = ".";

    /**
     * 文本域换行符
     */
    public static final String TEXTAREA_SPLIT_SYMBOL = "\r\n";

    /**
     * 空格
     */
    public static final String PLACE_HODER = " ";

    /**
     * 特殊字符集合
     */
    public static final String REGEXCHAR_SPECIALCHAR = " `~!@#$%^&*()-_=+\\|[{}];:'\",<.>/?";

    /**
     * 数据间分隔符
     */
    public static final String DATA_SEPARATOR = " ";
    
    /**
     * 两个空格
     */
    public static final String BLANK_DATA = "  ";

    /**
     * 字符串："---"虚线
     */
    public static final String DASH_LINE = " ---  ";

    /**
     * 行分隔符
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private StringTools() {

    }

    /**
     * 描述:检验字符串复杂度 是否包含指定字符,如果包含,返回true
     *
     * @param str 检查字符
     * @return boolean
     */
    public static boolean validateStrComplicate(final String str) {
        // Null or empty strings are never treated as complex.
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        // The special-character set includes the space, so any string containing a space returns
        // true.
        char[] chars = REGEXCHAR_SPECIALCHAR.toCharArray();
        for (char ch : chars) {
            if (StringUtils.contains(str, String.valueOf(ch))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 描述:获取安全的String
     *
     * @param object Object
     * @param str 为空时默认值
     * @return emptyString String
     */
    public static String defaultString(final Object object, String str) {
        // Any non-null object is converted with String.valueOf, so an empty string is returned as
        // is, not replaced by the default.
        return Objects.isNull(object) ? str : String.valueOf(object);
    }


    /**
     * 描述:获取安全的String
     *
     * @param object Object
     * @return emptyString String
     */
    public static String defaultString(final Object object) {
        return defaultString(object, "");
    }

    /**
     * 参数是否是"null",含转成String类型"null"
     *
     * @param str 参数string
     * @return boolean
     */
    public static boolean isNullString(final String str) {
        // Also treats the literal text "null", as produced by String.valueOf on null, as null; the
        // match is case-sensitive.
        return (null == str || "null".equals(str));
    }

    /**
     * 前台传来的某个参数值是否包含提供的有效校验列表里
     *
     * @param paramsMap 前台传参
     * @param paramName 参数名称
     * @param validList 有效列表
     * @return boolean
     */
    public static boolean isParamsContainInvalid(Map<String, Object> paramsMap, final String paramName,
            final List<String> validList) {
        // paramsMap must not be null. Values are compared by their String form, so Integer 1
        // matches "1"; a missing key counts as invalid.
        return (null == paramsMap.get(paramName) || !validList.contains(String.valueOf(paramsMap.get(paramName))));
    }

    /**
     * 参数是否不在指定的合法范围内
     *
     * @param intString 参数字符串
     * @param min 最小值
     * @param max 最大值
     * @return boolean
     */
    public static boolean isParamsOutOfRange(final String intString, final int min, final int max) {
        // Bounds are inclusive: with min 1 and max 10, "0" gives true and "10" gives false.
        if (isNullString(intString)) {
            return true;
        }
        // Non-numeric text, including "", throws NumberFormatException rather than returning true.
        int intValue = Integer.parseInt(intString);
        return (intValue < min || intValue > max);
    }
}
