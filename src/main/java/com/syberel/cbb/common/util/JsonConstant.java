/*
 * Patterns with numbered {n} placeholders that, once filled with class names, spell generic type
 * names; filling TYPEREFERENCE_MAP_LIST_LIKE with java.util.Map, java.lang.String, java.util.List
 * and java.lang.Integer gives "java.util.Map<java.lang.String,java.util.List<java.lang.Integer>>".
 */
package com.syberel.cbb.common.util;

/**
 * The array patterns wrap a placeholder in "[L" and ";", so java.lang.String becomes
 * "[Ljava.lang.String;", the name Class.getName returns for String[].
 */
@SuppressWarnings("HideUtilityClassConstructor")
public final class JsonConstant {
    /**
     * 构造带List的TypeReference的公式
     */
    public static final String TYPEREFERENCE_LIST_LIKE = "{0}<{1}>";

    /**
     * 构造带Map的TypeReference的公式
     */
    public static final String TYPEREFERENCE_MAP_LIKE = "{0}<{1},{2}>";

    /**
     * 构造带List<Map>的TypeReference的公式
     */
    public static final String TYPEREFERENCE_LIST_MAP_LIKE = "{0}<{1}<{2},{3}>>";
    
    /**
     * 构造带Map<List>的TypeReference的公式
     */
    public static final String TYPEREFERENCE_MAP_LIST_LIKE = "{0}<{1},{2}<{3}>>";
    
    /**
     * 构造带Map<Map>的TypeReference的公式
     */
    public static final String TYPEREFERENCE_MAP_MAP_LIKE = "{0}<{1},{2}<{3},{4}>>";

    /**
     * 构造带List<List>的TypeReference的公式
     */
    public static final String TYPEREFERENCE_LIST_LIST_LIKE = "{0}<{1}<{2}>>";

    /**
     * 构造带Map<List<Map>>的TypeReference的公式
     */
    public static final String TYPEREFERENCE_MAP_LIST_MAP_LIKE = "{0}<{1},{2}<{3}<{4},{5}>>>";
    
    /**
     * 构造带Map<Array>的TypeReference的公式
     */
    public static final String TYPEREFERENCE_MAP_ARRAY_LIKE = "{0}<{1},[L{2};>";
    
    /**
     * 构造带List<Array>的TypeReference的公式
     */
    public static final String TYPEREFERENCE_LIST_ARRAY_LIKE = "{0}<[L{1};>";
    
    /**
     * 私有构造
     */
    private JsonConstant() {
    }
}
