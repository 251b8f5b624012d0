/*
 * Reads and writes JavaBean properties by name through Spring BeanUtils property descriptors,
 * calling the getter or setter reflectively. Both public methods look up the accessor, reject it
 * when its declaring class is not public, then invoke it and wrap reflection failures in
 * ServiceException. A missing property or accessor surfaces from the private lookups as
 * NoSuchMethodError rather than ServiceException.
 */
package com.syberel.cbb.common.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.util.Assert;
import org.springframework.util.ObjectUtils;

@SuppressWarnings("HideUtilityClassConstructor")
public final class ReflectUtils {
    /**
     * 私有构造函数
     */
    private ReflectUtils() {
        super();
    }

    /**
     * 设置属性值
     * 
     * @param obj 操作对象
     * @param propertyName 属性名称
     * @param value 属性值
     * @throws ServiceException 异常
     */
    public static void setPropertyValue(Object obj, String propertyName, Object value) throws ServiceException {
        // Null arguments fail here with Spring's IllegalArgumentException, whereas
        // getPropertyValue reports a null obj as ServiceException.
        Assert.notNull(obj, "obj can not null.");
        Assert.notNull(propertyName, "propertyName can not null.");
        Method setMethod = getWriteMethod(obj.getClass(), propertyName);
        Class<?> declaringClass = setMethod.getDeclaringClass();
        // The check is on the class that declares the setter, so a setter inherited from a
        // non-public superclass is rejected even when obj's own class is public.
        if (!Modifier.isPublic(declaringClass.getModifiers())) {
            ThrowExceptionUtils.throwServiceException(setMethod.getName() + " is not public");
        }
        try {
            // An exception thrown inside the setter arrives as InvocationTargetException and is
            // wrapped, as is a type mismatch between value and the setter's parameter.
            setMethod.invoke(obj, value);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            ThrowExceptionUtils.throwServiceException(e);
        }
    }

    /**
     * 获取属性值
     * 
     * @param obj 操作对象
     * @param propertyName 属性名称
     * @return 属性值
     * @throws ServiceException 异常
     */
    public static <T> T getPropertyValue(Object obj, String propertyName) throws ServiceException {
        if (obj == null) {
            throw new ServiceException("obj can not be null");
        }
        Method readMethod = getReadMethod(obj.getClass(), propertyName);
        Class<?> declaringClass = readMethod.getDeclaringClass();
        if (!Modifier.isPublic(declaringClass.getModifiers())) {
            throw new ServiceException(readMethod.getName() + " is not public");
        }
        try {
            // Unchecked cast: a caller expecting the wrong T gets ClassCastException where the
            // result is assigned, not here.
            return (T) readMethod.invoke(obj);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            throw new ServiceException(e);
        }
    }

    private static Method getWriteMethod(final Class<?> beanClass, final String propertyName) {
        PropertyDescriptor propertyDescriptor = BeanUtils.getPropertyDescriptor(beanClass, propertyName);
        // For a PropertyDescriptor, ObjectUtils.isEmpty is just a null test.
        if (!ObjectUtils.isEmpty(propertyDescriptor)) {
            Method writeMethod = propertyDescriptor.getWriteMethod();
            if (null == writeMethod) {
                throw new NoSuchMethodError(beanClass + " setter " + propertyName);
            }
            return writeMethod;
        }
        throw new NoSuchMethodError(beanClass + " get property name  " + propertyName + "failed");
    }

    private static Method getReadMethod(final Class<?> beanClass, final String propertyName) {
        PropertyDescriptor propertyDescriptor = BeanUtils.getPropertyDescriptor(beanClass, propertyName);
        if (Objects.isNull(propertyDescriptor)) {
            throw new NoSuchMethodError(beanClass + " getter " + propertyName);
        }
        Method readMethod = propertyDescriptor.getReadMethod();
        if (null == readMethod) {
            throw new NoSuchMethodError(beanClass + " getter " + propertyName);
        }
        return readMethod;
    }
}
