/*
 * Part of the local replacement of the app's servers (see StubServer). Moves values between the
 * app's own protobuf-nano message classes and plain maps, by field name, so that an answer is
 * built with exactly the class the app parses it with (its field numbers come with the class).
 * A map key that the class has no field for is skipped, so one map may serve several response
 * classes that name the same value differently (e.g. "articles" and "items").
 */
package com.iflytek.readassistant.stubserver;

import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Nano {

    private Nano() {
    }

    /** The class of that name, or null when it is not on the class path. */
    static Class<?> find(String name) {
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name, true, Nano.class.getClassLoader());
        } catch (Throwable e) {
            return null;
        }
    }

    /** A message of the given class with the map's values set on the fields of the same name. */
    static MessageNano build(Class<?> type, Map<String, ?> values) {
        try {
            MessageNano message = (MessageNano) type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = values.get(field.getName());
                if (value == null && field.getName().endsWith("_")) {
                    value = values.get(field.getName().substring(0, field.getName().length() - 1));
                }
                if (value != null) {
                    field.set(message, convert(value, field.getType()));
                }
            }
            return message;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot build " + type.getName(), e);
        }
    }

    /** The public fields of a message as a map: messages become maps, arrays lists. */
    static Map<String, Object> toMap(Object message) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (message == null) {
            return map;
        }
        for (Field field : message.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = plain(field.get(message));
                if (value != null) {
                    map.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                // public fields only
            }
        }
        return map;
    }

    private static Object plain(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof MessageNano) {
            return toMap(value);
        }
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        }
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(plain(Array.get(value, i)));
            }
            return list;
        }
        return value;
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == String.class) {
            return text(value);
        }
        if (type == int.class || type == Integer.class) {
            return (int) number(value);
        }
        if (type == long.class || type == Long.class) {
            return (long) number(value);
        }
        if (type == float.class || type == Float.class) {
            return (float) real(value);
        }
        if (type == double.class || type == Double.class) {
            return real(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : "true".equals(text(value)) || "1".equals(text(value));
        }
        if (type == byte[].class) {
            return text(value).getBytes(StandardCharsets.UTF_8);
        }
        if (MessageNano.class.isAssignableFrom(type)) {
            if (type.isInstance(value)) {
                return value;
            }
            return build(type, asMap(value));
        }
        if (type.isArray()) {
            Collection<?> items = value instanceof Collection ? (Collection<?>) value : List.of(value);
            Object array = Array.newInstance(type.getComponentType(), items.size());
            int i = 0;
            for (Object item : items) {
                Array.set(array, i++, convert(item, type.getComponentType()));
            }
            return array;
        }
        throw new IllegalArgumentException("no conversion to " + type.getName());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ?> asMap(Object value) {
        if (value instanceof Map) {
            return (Map<String, ?>) value;
        }
        if (value instanceof MessageNano) {
            return toMap(value);
        }
        throw new IllegalArgumentException("not a message: " + value);
    }

    static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            }
        }
        return String.valueOf(value);
    }

    static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        String s = text(value).trim();
        if (s.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    private static double real(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        String s = text(value).trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }
}
