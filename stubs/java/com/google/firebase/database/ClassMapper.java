// Part of the Firebase Realtime Database stand-in: turns values and beans into stored data and back.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

class ClassMapper {
    private ClassMapper() {}

    /** Stored form: numbers as Long or Double, maps as sorted maps without nulls, beans as maps of their getters and public fields. */
    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf here; Firebase refuses maps with non-string keys.
                putStored(map, String.valueOf(e.getKey()), e.getValue());
            }
        } else {
            try {
                // Annotations such as @Exclude or @PropertyName are not consulted; Firebase's
                // mapper honours them.
                for (Method m : value.getClass().getMethods()) {
                    String name = m.getName();
                    int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                    if (prefix > 0 && name.length() > prefix && m.getParameterTypes().length == 0
                            && !Modifier.isStatic(m.getModifiers()) && m.getDeclaringClass() != Object.class) {
                        putStored(map, Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), m.invoke(value));
                    }
                }
                for (Field f : value.getClass().getFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        putStored(map, f.getName(), f.get(value));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Failed to serialize " + value.getClass().getName(), e);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putStored(Map<String, Object> map, String key, Object value) {
        Object stored = toStored(value);
        if (stored != null) {
            map.put(key, stored);
        }
    }

    /** Converts stored data to the given type: numbers between Long, int and double; maps into Map or a bean. */
    static Object toValue(Object value, Type type) {
        Class<?> cls = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            // Out-of-range longs are truncated by intValue here; Firebase's mapper raises a
            // DatabaseException.
            if (cls == int.class || cls == Integer.class) return n.intValue();
            if (cls == long.class || cls == Long.class) return n.longValue();
            if (cls == double.class || cls == Double.class) return n.doubleValue();
            return value;
        }
        if (!(value instanceof Map)) {
            return value;
        }
        Map<?, ?> map = (Map<?, ?>) value;
        if (cls.isAssignableFrom(HashMap.class)) {
            Type valueType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            Map<Object, Object> result = new HashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                result.put(e.getKey(), toValue(e.getValue(), valueType));
            }
            return result;
        }
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                set(bean, (String) e.getKey(), e.getValue());
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to convert value to " + cls.getName(), e);
        }
    }

    /** Sets a property by its setter or public field; unknown keys are ignored. */
    private static void set(Object bean, String key, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                m.invoke(bean, toValue(value, m.getGenericParameterTypes()[0]));
                return;
            }
        }
        // Keys with neither setter nor field fall through silently; Firebase logs a warning for
        // them.
        for (Field f : bean.getClass().getFields()) {
            if (f.getName().equals(key) && !Modifier.isStatic(f.getModifiers())) {
                f.set(bean, toValue(value, f.getGenericType()));
                return;
            }
        }
    }
}
