package com.sunrain.toolkit.utils;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

/**
 * Stand-in for the toolkit's ReflectUtils: calls a method by name on a class (static) or on the
 * result of an earlier call, non-public classes and methods included.
 */
public final class ReflectUtils {
    private final Class<?> type;
    private final Object object;

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectUtils reflect(String className) throws ClassNotFoundException {
        return new ReflectUtils(Class.forName(className), null);
    }

    public ReflectUtils method(String name, Object... args) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    method.setAccessible(true);
                    Object result = method.invoke(object, args);
                    return new ReflectUtils(result == null ? Object.class : result.getClass(), result);
                }
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    public Object get() {
        return object;
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            Class<?> param = MethodType.methodType(params[i]).wrap().returnType();
            if (args[i] == null ? params[i].isPrimitive() : !param.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
