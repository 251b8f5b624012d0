package com.syberel.cbb.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapUtils {
    /**
     * 私有构造函数
     */
    private MapUtils() {
        super();
    }
    
    /**
     * 封装Map的put动作，当指定的值为空时，使用对应的默认值上
     * @param map Map对象
     * @param name 键值
     * @param value 指定的值
     * @param defaultValue 当指定的值为空时，使用对应的默认值
     * @param <K> 键值类型
     * @param <V> 值类型
     * @return 如果map为null，返回null;其它情况参考Map实现类的定义
     */
    public static <K, V> V putNotNullValue(Map<K, V> map, final K name, V value, V defaultValue) {
        // A null map is left alone and yields null, the same as a put with no previous value.
        if (null == map) {
            return null;
        }
        if (null == value) {
            // defaultValue is stored as given, so a null default still puts null.
            return map.put(name, defaultValue);
        } else {
            return map.put(name, value);
        }
    }

    /**
     * 比较map是否为空
     * @param map 比较对象
     * @return true/false
     */
    public static boolean isEmpty(final Map<?, ?> map) {
        return (map == null || map.isEmpty());
    }

    /**
     * 向map的listName中添加单个元素
     * @param map map
     * @param listName list名字
     * @param value 要添加的值
     * @param <V> 要添加元素的类型
     */
    public static <V> void putListValue(Map<String, List<V>> map, final String listName, V value) {
        // The map must not be null. The list is created on first use for a key; later calls append
        // to it, so duplicates are kept.
        List<V> collection = map.get(listName);
        if (null == collection) {
            collection = new ArrayList<V>();
            map.put(listName, collection);
        }
        collection.add(value);
    }
}
