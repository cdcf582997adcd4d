/*
 * Stand-in for the Cocos2d-x reflection helper, doing its real small job with java.lang.reflect.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Both methods return Object, unlike the generic Cocos2d-x helper, so callers cast the result.
 */
public class Cocos2dxReflectionHelper {
    private static final String TAG = "Cocos2dxReflectionHelper";

    public static Object getConstantValue(Class aClass, String constantName) {
        try {
            return aClass.getDeclaredField(constantName).get(null);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "can not find " + constantName + " in " + aClass.getName());
        }
        return null;
    }

    public static Object invokeInstanceMethod(Object instance, String methodName, Class[] parameterTypes, Object[] parameters) {
        try {
            Method method = instance.getClass().getMethod(methodName, parameterTypes);
            return method.invoke(instance, parameters);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "call " + methodName + " on " + instance.getClass().getName() + " failed", e);
        }
        return null;
    }
}
