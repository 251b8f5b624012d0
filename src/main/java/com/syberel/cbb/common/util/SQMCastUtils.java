package com.syberel.cbb.common.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 强制类型转换工具
 *
 * <p>提供一系列方法进行强制类型转换</p>
 *
 */
public class SQMCastUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(SQMCastUtils.class);

    /**
     * 强制进行类型转换
     * 在不确定o的真实类型时进行强转
     *
     * @param o 需要被转换的对象
     * @param <T> 要转换成的泛型
     * @return 转换后的对象
     */
    public static <T> T castObject(Object o) {
        // Returns o as T; a null argument gives null.
        T t = null;
        try {
            t = (T) o;
        } catch (ClassCastException e) {
            LOGGER.error("Class Cast Exception: {}", o.getClass());
        }
        return t;
    }

}
