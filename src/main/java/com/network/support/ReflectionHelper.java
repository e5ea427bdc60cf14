package com.network.support;

import java.lang.reflect.Field;

public class ReflectionHelper {
    /**
     * The value of the named field, private ones and those of super classes included; null when
     * there is none.
     */
    public static Object getFieldValue(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the super class
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
