package com.syberel.cbb.common.util;

/**
 * 在此类中定义硬编码的IP地址常量
 *
 */
@SuppressWarnings("HideUtilityClassConstructor")
public final class HardCodedIPConstant {

    /**
     * 硬编码IP地址：本机IP地址 
     */
    public static final String LOOP_BACK_IP = "127.0.0.1";
    
    /**
     * ODAE默认浮动IP地址
     */
    public static final String ODAE_FLOAT_IP_DEFAULT = "127.0.0.1";
    
    /**
     * 全0的IP地址
     */
    public static final String DEFAULT_ALL_0_IP = "0.0.0.0";
    
    /**
     * 全255的IP地址
     */
    public static final String DEFAULT_ALL_255_IP = "255.255.255.255";

    /**
     * 定义工具类构造器
     */
    private HardCodedIPConstant() {
        
    }
   
}
